/*
 * Item-click listener for the price-band list. It reads the label and the value at the clicked
 * position from the fragment's two parallel arrays.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked price band's label and value to the fragment's listener, when one is set.
 */
class SectionItemClickListener implements AdapterView.OnItemClickListener {

    final GamePriceSectionFragment fragment;

    SectionItemClickListener(GamePriceSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listener != null) {
            // The position indexes both priceLabels and priceValues, so both arrays must line up
            // with the list's rows.
            fragment.listener.onSectionPicked(fragment.priceLabels[position], fragment.priceValues[position]);
        }
    }
}
