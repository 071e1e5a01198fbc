// Stand-in for the MultiStateLayout library (cn.refactor.multistatelayout)
package cn.refactor.multistatelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its first child (the content) in state 0, and an inflated empty (1), loading (2) or
 * error (3) view otherwise. The state layouts come from the msl_* XML attributes.
 */
public class MultiStateLayout extends FrameLayout {
    private final int[] mLayouts = new int[4];
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private OnStateViewCreatedListener mListener;

    public MultiStateLayout(Context context) {
        this(context, null);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateLayout);
        mLayouts[1] = a.getResourceId(R.styleable.MultiStateLayout_msl_emptyView, 0);
        mLayouts[2] = a.getResourceId(R.styleable.MultiStateLayout_msl_loadingView, 0);
        mLayouts[3] = a.getResourceId(R.styleable.MultiStateLayout_msl_errorView, 0);
        a.recycle();
    }

    public void setOnStateViewCreatedListener(OnStateViewCreatedListener listener) {
        mListener = listener;
    }

    public void setState(int state) {
        View stateView = null;
        if (state != 0) {
            stateView = mStateViews.get(state);
            if (stateView == null) {
                stateView = LayoutInflater.from(getContext()).inflate(mLayouts[state], this, false);
                mStateViews.put(state, stateView);
                addView(stateView);
                if (mListener != null) {
                    mListener.onViewCreated(stateView, state);
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = mStateViews.indexOfValue(child) >= 0;
            boolean show = state == 0 ? !isStateView : child == stateView;
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
