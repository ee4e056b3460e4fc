/*
 * Lists one folder of external storage at a time in a ListView. showFolder refills the shared
 * files list with subfolders and then .pdf files, each group in sorted order, and sets a fresh
 * adapter over it. Tapping a folder descends into it, tapping a file passes its file Uri to
 * IntentHelper, and a long press shows a FileInfoDialog built from the file's attributes. current
 * survives view re-creation, so a rebuilt view reopens the last folder, and onBack walks up
 * through getParentFile until the storage root.
 */
package com.syderia.smartreader;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BackHandler;
import unnamed.FileInfo;
import unnamed.FileInfoDialog;
import unnamed.IdResources;
import unnamed.IntentHelper;
import unnamed.LayoutResources;

/**
 * Browses the external storage: folders first, then PDF files. Back goes up one folder.
 */
public class FileViewActivity extends Fragment implements BackHandler {

    private ListView fileListView;
    private File root;
    private File current;
    /**
     * The same list backs the adapter and resolves click positions; showFolder clears and refills
     * it.
     */
    private final List<File> files = new ArrayList<File>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.fragment_recent_files, container, false);
        fileListView = (ListView) rootView.findViewById(IdResources.fileListView);
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = files.get(position);
                if (f.isDirectory()) {
                    showFolder(f);
                } else {
                    IntentHelper.handleViewIntent(getActivity(), Uri.fromFile(f));
                }
            }
        });
        fileListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                File f = files.get(position);
                FileInfo info = new FileInfo();
                info.isDirectory = f.isDirectory();
                info.path = f.getPath();
                info.name = f.getName();
                // Directories report size 0 instead of File.length, whose value for a directory is
                // not a content size.
                info.size = f.isDirectory() ? 0L : f.length();
                info.date = f.lastModified();
                info.readable = f.canRead();
                info.writable = f.canWrite();
                info.hidden = f.isHidden();
                new FileInfoDialog(getActivity(), info, null).show();
                return true;
            }
        });
        root = Environment.getExternalStorageDirectory();
        // A rebuilt view on the same fragment reopens the folder held in current instead of the
        // root.
        showFolder(current != null ? current : root);
        return rootView;
    }

    private void showFolder(File folder) {
        current = folder;
        files.clear();
        List<File> pdfs = new ArrayList<File>();
        // listFiles returns null for an unreadable folder or an I/O error; the list then shows no
        // entries, but current still moves to that folder.
        File[] children = folder.listFiles();
        if (children != null) {
            // File sorting compares paths; sorting once before splitting keeps both the folders
            // and the PDFs in order.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    files.add(child);
                } else if (child.getName().toLowerCase().endsWith(".pdf")) {
                    pdfs.add(child);
                }
            }
        }
        files.addAll(pdfs);
        fileListView.setAdapter(new ArrayAdapter<File>(getActivity(), android.R.layout.simple_list_item_1, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                File f = getItem(position);
                // The name replaces the default File.toString text, which would show the full
                // path.
                view.setText(f.getName());
                view.setCompoundDrawablesWithIntrinsicBounds(
                        f.isDirectory() ? LayoutResources.ic_folder : LayoutResources.ic_file, 0, 0, 0);
                return view;
            }
        });
    }

    @Override
    public boolean onBack() {
        // At the root, or with no parent, back is not consumed, so the host handles it.
        if (current == null || current.equals(root) || current.getParentFile() == null) {
            return false;
        }
        showFolder(current.getParentFile());
        return true;
    }
}
