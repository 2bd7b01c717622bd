/*
 * Base for video lists the user can edit. Subclasses supply the list provider, the removal of one
 * item and the clear-all action, while this class wires the edit and clear-all buttons of its
 * layout. The edit button toggles the adapter's delete mode and flips its label between edit and
 * cancel; clear-all asks for confirmation first. A deleted row goes to the subclass's store and
 * then to the parent's onItemDelete.
 */
package com.quanotor.featured;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.funny.prank.videos.R;
import com.quanotor.providers.AbstractListProvider;

public abstract class EditableVideoListFragment extends
        VideoListFragment2 implements View.OnClickListener {

    private Button editButton, clearAllButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Small item rows and the editable list layout; that layout's root must contain edit_btn
        // and clear_all, because bindButtons looks them up there.
        itemLayout = R.layout.video_list_item_small;
        customLayout = R.layout.editable_video_list;
        super.onCreate(savedInstanceState);
        // createListProvider runs after super.onCreate. Subclass fields set before super, such as
        // their stores, already exist by then.
        listProvider = createListProvider();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindButtons reads rootView, so it has to run after the view exists.
        bindButtons();
    }

    private void bindButtons() {
        editButton = rootView.findViewById(R.id.edit_btn);
        clearAllButton = rootView.findViewById(R.id.clear_all);
        editButton.setOnClickListener(this);
        clearAllButton.setOnClickListener(this);

    }

    @Override
    public void onItemDelete(int id) {
        // The subclass's store is updated before the parent handles the deletion.
        removeItem(id);
        super.onItemDelete(id);
    }


    abstract void removeItem(int id);

    abstract AbstractListProvider createListProvider();


    @Override
    public void onClick(View v) {
        // Any other view that reaches this listener is treated as the clear-all button.
        if (v.getId() == R.id.edit_btn) {
            if (adapter.isDeleteMode()) {
                adapter.setDeleteMode(false);
                editButton.setText(R.string.edit);
            } else {
                adapter.setDeleteMode(true);
                editButton.setText(R.string.cancel);
            }
        } else {
            showClearAllDialog(getActivity(),
                    getString(R.string.clear_all), getString
                            (R.string.clear_all_confirmation));
        }

    }

    abstract void clearItems();

    public void showClearAllDialog(Activity activity, String title, CharSequence message) {
        android.support.v7.app.AlertDialog.Builder builder;

        builder = new android.support.v7.app.AlertDialog.Builder(activity,
                R.style.AppCompatAlertDialogStyle);

        // A null title gives a dialog that shows only the message.
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        // Runs only on Yes: the store is cleared first and then the adapter, so
                        // the storage and the shown list both end up empty. Cancel has no listener
                        // and just closes the dialog.
                        clearItems();
                        adapter.clear();
                    }
                });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

}
