/*
 * Lists price-band labels, each drawn by ArrayAdapter as one row of text in the item_text layout.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.fendedex.assistant.R;

import java.util.List;

/**
 * The price bands, one label a row.
 */
public class GamePriceSectionAdapter extends ArrayAdapter<String> {

    public GamePriceSectionAdapter(Context context, List<String> sections) {
        super(context, R.layout.item_text, sections);
    }
}
