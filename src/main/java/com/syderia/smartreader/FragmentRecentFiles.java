/*
 * Shows the recent-files list, read from a JSON array of path strings stored under "recent_files"
 * in the "smartreader" preferences and listed newest first. The list is rebuilt when the view is
 * created and again on every resume. When it is empty, the host activity is told to show page 1
 * instead.
 */
package com.syderia.smartreader;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.BackHandler;
import unnamed.FileItemClickListener;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.PageNavigator;
import unnamed.RecentFilesAdapter;

public class FragmentRecentFiles extends Fragment implements BackHandler {

    private View rootView;
    private ListView fileListView;
    public List<String> recentFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(LayoutResources.fragment_recent_files, container, false);

        fileListView = (ListView) rootView.findViewById(IdResources.fileListView);

        fileListView.setOnItemClickListener(new FileItemClickListener(this));
        refreshList();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    public void refreshList() {
        try {
            recentFiles = new ArrayList<String>();
            SharedPreferences sp = getActivity().getSharedPreferences("smartreader", 0);

            // The "[]" default makes a missing key yield an empty list; stored ["a","b","c"]
            // becomes c, b, a after the loop below.
            String json = sp.getString("recent_files", "[]");
            JSONArray arr = new JSONArray(json);

            // newest entries are stored last, so list them first
            for (int ix = arr.length() - 1; ix >= 0; ix--) {
                String file = arr.getString(ix);
                recentFiles.add(file);
            }

            // A non-empty list gets a fresh adapter; an empty one switches the host, which must
            // implement PageNavigator, to page 1.
            if (recentFiles.size() > 0) {
                fileListView.setAdapter(new RecentFilesAdapter(getActivity(), recentFiles));
            } else {
                ((PageNavigator) getActivity()).changePage(1);
            }
        } catch (Exception ex) {
            // Malformed JSON or a failed cast is only logged; recentFiles keeps whatever entries
            // were added before the failure.
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onBack() {
        // Returning false lets the activity run its default back behaviour.
        return false;
    }
}
