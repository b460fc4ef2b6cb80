/*
 * Shows a fixed list of price ranges for picking a filter and reports a tap on the surrounding
 * space to a SectionListener. The labels are copied into sections in order, so a list position is
 * also an index into priceLabels and priceValues. Taps on list items go to a
 * SectionItemClickListener built with this fragment.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.account.adapter.GamePriceSectionAdapter;
import cn.fendedex.assistant.common.FendedexApplication;

import java.util.ArrayList;
import java.util.List;

public class GamePriceSectionFragment extends BaseFragment implements View.OnClickListener {
    private Activity activity;
    private ListView listView;
    private GamePriceSectionAdapter adapter;
    private List<String> sections;
    private View spaceView;

    SectionListener listener;
    /**
     * Resolved when the fragment object is created, so FendedexApplication's context must already
     * be available at that point.
     */
    String[] priceLabels = {FendedexApplication.getContext().getString(R.string.buxian), "30" + FendedexApplication.getContext().getString(R.string.yuanyixia),
            "30-100" + FendedexApplication.getContext().getString(R.string.yuan), "100-300" + FendedexApplication.getContext().getString(R.string.yuan),
            "300" + FendedexApplication.getContext().getString(R.string.yuanyishang)};
    /**
     * Index-aligned with priceLabels: ranges are written as low,high, a single bound as one
     * number, and the first label pairs with -1.
     */
    String[] priceValues = {"-1", "30", "30,100", "100,300", "300"};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building the adapter in onCreateView, which Android calls after onAttach.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_price_section, null);
        spaceView = view.findViewById(R.id.space_view);
        spaceView.setOnClickListener(this);
        sections = new ArrayList<>();
        for (int i = 0; i < priceLabels.length; i++) {
            sections.add(priceLabels[i]);
        }
        listView = (ListView) view.findViewById(R.id.section_listview);
        adapter = new GamePriceSectionAdapter(activity, sections);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SectionItemClickListener(this));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.space_view:
                // The listener is optional; when none is set the tap is ignored.
                if (listener != null) {
                    listener.onSpaceClicked();
                }
                break;
        }
    }

    public void setSectionListener(SectionListener listener) {
        this.listener = listener;
    }

    public interface SectionListener {
        void onSectionPicked(String title, String value);
        void onSpaceClicked();
    }
}
