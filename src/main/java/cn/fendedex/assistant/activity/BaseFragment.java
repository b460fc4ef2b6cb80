/*
 * A base fragment that stores the attaching activity in context, so subclasses can use it from
 * onAttach on; before that it is null.
 */
package cn.fendedex.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A fragment that keeps its activity as context from the time it is attached.
 */
public class BaseFragment extends Fragment {
    public Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }
}
