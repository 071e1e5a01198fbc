// Stand-in for the MultiStateLayout library (cn.refactor.multistatelayout)
package cn.refactor.multistatelayout;

import android.view.View;

/**
 * Told once when the view of a state (1 empty, 2 loading, 3 error) has been inflated.
 */
public interface OnStateViewCreatedListener {
    void onViewCreated(View view, int state);
}
