/*
 * Hands layout binding to the base-adapters DataBinderMapperImpl, which a returns as its only
 * mapper, and binds no layout itself. Nothing is put into layoutIds here, so the server_item
 * lookup yields 0 and b returns null without reading the tag.
 */
package com.valtavex.roy.midelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<a_2> a() {
        ArrayList<a_2> result = new ArrayList<a_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final e_2 b(View view) {
        int localizedLayoutId = layoutIds.get(com.valtavex.roy.midelin.serverListViewer.R.layout.server_item);
        // Even with a positive id, b only requires a tag and still returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
