package com.peltemex.xishiguanjia.view.gallery;

import android.support.v4.app.Fragment;

/**
 * A page of the assemble gallery pager, kept by the screen under its position.
 */
public class ContainerFragment extends Fragment {
}
