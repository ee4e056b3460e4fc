/*
 * Shows the rows of a translation query in a RecyclerView, alongside a progress view and an
 * upgrade banner inflated from one layout. Callers pass a QueryResult to reloadList and wrap their
 * work in showProgress and hideProgress. Each of these posts a runnable built with this fragment
 * onto a view after a short delay, rather than changing the views directly. The views are assigned
 * in onCreateView, so these methods and the static accessors depend on it having run first.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syderia.intellidict.R;

import java.util.List;

import unnamed.RecordRow;
import unnamed.QueryResult;
import unnamed.UpgradeClickListener;
import unnamed.UpdateBannerRunnable;
import unnamed.SetAdapterRunnable;
import unnamed.HideListRunnable;
import unnamed.ShowResultProgressRunnable;
import unnamed.ShowListRunnable;
import unnamed.HideResultProgressRunnable;
import unnamed.AppCore;

public class FragmentTranslationResult extends Fragment {
    /**
     * Static, so every instance shares it; while it is false, each onStart schedules the banner
     * update.
     */
    private static boolean initialDelayDone = false;
    private View rootView, progressView, upgradeView;

    private View headerView, footerView;
    private RecyclerView resultList;
    private Activity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_translation_result, container, false);

        progressView = rootView.findViewById(R.id.progress);
        upgradeView = rootView.findViewById(R.id.upgrade);
        upgradeView.setOnClickListener(new UpgradeClickListener(this));

        resultList = (RecyclerView) rootView.findViewById(R.id.trans_result_list);
        resultList.setHasFixedSize(true);
        // hostActivity is already set here, because the fragment lifecycle runs onAttach before
        // onCreateView.
        resultList.setLayoutManager(new LinearLayoutManager(hostActivity));
        resultList.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        hostActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!initialDelayDone) {
            Handler h = new Handler();
            // The banner runnable fires 5000 ms later on the thread that created this Handler.
            h.postDelayed(new UpdateBannerRunnable(this), 5000);
        }
    }

    @Override
    public void onResume() {
        // The upgrade view is hidden only when both AppCore flags are true; otherwise its
        // visibility stays as it was.
        if (AppCore.paymentEnabled && AppCore.sessionFlag) upgradeView.setVisibility(View.GONE);
        super.onResume();
    }

    public void reloadList(QueryResult result) {
        final List<RecordRow> rows = result.rows;

        // Only the rows list is passed on, and the adapter is set 100 ms later through the list's
        // message queue.
        resultList.postDelayed(new SetAdapterRunnable(this, rows), 100);


    }

    public void showProgress() {

        // Both runnables use the same 10 ms delay, so hiding the list and showing the progress
        // view happen together.
        resultList.postDelayed(new HideListRunnable(this), 10);
        progressView.postDelayed(new ShowResultProgressRunnable(this), 10);
    }

    public void hideProgress() {

        // Restoring the list waits 100 ms, ten times the delay used by showProgress.
        resultList.postDelayed(new ShowListRunnable(this), 100);
        progressView.postDelayed(new HideResultProgressRunnable(this), 100);
    }

    /**
     * Returns null if called before onCreateView has run on that instance.
     */
    public static RecyclerView getResultList(FragmentTranslationResult instance) {
        return instance.resultList;
    }

    public static View getProgressView(FragmentTranslationResult instance) {
        return instance.progressView;
    }

    public static View getUpgradeView(FragmentTranslationResult instance) {
        return instance.upgradeView;
    }

    public static Activity getHostActivity(FragmentTranslationResult instance) {
        return instance.hostActivity;
    }

}
