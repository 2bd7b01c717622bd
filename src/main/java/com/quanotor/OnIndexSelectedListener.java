/*
 * Callback that reports which position the user picked, as an int.
 */
package com.quanotor;

public interface OnIndexSelectedListener {

    void onIndexSelected(int index);

}
