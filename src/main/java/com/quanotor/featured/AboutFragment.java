/*
 * Inflates the about screen, shows a fixed version label and writes a debug log line when the logo
 * is tapped; refresh leaves the screen unchanged.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.funny.prank.videos.R;
import com.quanotor.Refreshable;

public class AboutFragment extends Fragment implements Refreshable {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_layout, container, false);
        TextView versionText = v.findViewById(R.id.android_version_txt);
        // The label is a literal set in code, so changing the shown version means editing this
        // string.
        versionText.setText("Version 1.3");

        v.findViewById(R.id.id_about_page_logo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("onClick", "click");

            }
        });

        return v;
    }

    @Override
    public void refresh(Bundle config) {

    }
}
