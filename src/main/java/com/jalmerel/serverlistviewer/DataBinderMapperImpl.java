/*
 * Maps the server_item layout to its ServerInfoBinding. The static block links that layout
 * resource to LAYOUT_SERVERITEM once, and b reads that entry, checks the view's tag and builds the
 * binding. a adds no further mappers and returns an empty list.
 */
package com.jalmerel.serverlistviewer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.e_2;

import com.valtavex.roy.midelin.serverListViewer.R;

import binding.ServerInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {

    private static final int LAYOUT_SERVERITEM = 1;

    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.server_item, LAYOUT_SERVERITEM);
    }

    @Override
    public final List<a_2> a() {
        ArrayList<a_2> result = new ArrayList<a_2>(0);
        return result;
    }

    @Override
    public final e_2 b(View view) {
        int localizedLayoutId = layoutIds.get(R.layout.server_item);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_SERVERITEM: {
                    // Only the tag "layout/server_item_0" yields a binding; a null tag throws
                    // RuntimeException and any other tag throws IllegalArgumentException.
                    if ("layout/server_item_0".equals(tag)) {
                        return new ServerInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for server_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

}
