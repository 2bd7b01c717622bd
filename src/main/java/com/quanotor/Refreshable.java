package com.quanotor;

import android.os.Bundle;

/**
 * A screen that HomeScreenActivity brings back to the top and reloads with new arguments.
 */
public interface Refreshable {

    void refresh(Bundle config);
}
