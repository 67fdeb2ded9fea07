/*
 * Shows the student handbook's cover page; the fragment only inflates its fixed layout and keeps
 * no data or state of its own.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;

/**
 * 学生手册 封面
 */
public class HandBookCoverFragment extends BaseFragment {

    public HandBookCoverFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hand_book_cover, container, false);
    }
}
