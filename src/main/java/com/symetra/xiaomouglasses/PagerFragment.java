/*
 * Fills a single-row grid of poster images with titles. onCreateView inflates the layout and
 * rebuilds dataList with four fixed entries. setGridView then sizes the grid from the screen width
 * and attaches an adapter that reads the same list. The column count equals the item count, so
 * every item sits in one horizontal row.
 */
package com.symetra.xiaomouglasses;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PagerFragment extends Fragment {
    View view;
    GridView gridView;
    List<DataItem> dataList = new ArrayList<>();
    RelativeLayout itmel;

    /**
     * Data for one grid cell: a drawable resource id and the title shown under it.
     */
    public class DataItem{
        public Integer res;
        public String name;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment1,container,false);

        //设置gridview
        gridView = view.findViewById(R.id.main_grid);

        DataItem item0 = new DataItem();
        item0.name = "暴裂无声";
        item0.res = R.mipmap.movie1;

        DataItem item1 = new DataItem();
        item1.name = "昼颜";
        item1.res = R.mipmap.movie2;

        DataItem item2 = new DataItem();
        item2.name = "路过未来";
        item2.res = R.mipmap.movie3;

        DataItem item3 = new DataItem();
        item3.name = "寂静之地";
        item3.res = R.mipmap.movie4;

        // The pager may make this view again for the same fragment; start from an empty list.
        dataList.clear();
        dataList.add(item0);
        dataList.add(item1);
        dataList.add(item2);
        dataList.add(item3);
        
        setGridView();
        return view;
    }

    private void setGridView()
    {
        // getActivity() must be non-null, which holds while the fragment is attached, as it is
        // during onCreateView.
        WindowManager wm = this.getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int itemCount = dataList.size();

        // The grid is as wide as the screen in pixels; four columns of 150 px with 5 px gaps need
        // 4*150+3*5 = 615 px for the row.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(lp1);
        gridView.setColumnWidth(150);
        gridView.setHorizontalSpacing(5);
        // NO_STRETCH keeps each column at 150 px instead of widening the columns to fill the grid.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(itemCount);

        // The adapter is handed dataList itself, so it sees the list exactly as it was filled
        // above.
        GridViewAdapter adapter = new GridViewAdapter(getContext(),dataList);
        gridView.setAdapter(adapter);
    }

    public class GridViewAdapter extends BaseAdapter
    {
        Context context;
        List<DataItem> dataList;

        public GridViewAdapter(Context context, List<DataItem> dl)
        {
            this.dataList = dl;
            this.context = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, and each call inflates a fresh cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.main_grid_item, null);
            ImageView imageView = convertView.findViewById(R.id.main_grid_item_img);
            TextView textView = convertView.findViewById(R.id.main_grid_item_tv);
            DataItem dataItem = dataList.get(position);
            // res is an Integer and is unboxed here, so an item whose res was never set would
            // throw.
            imageView.setImageResource(dataItem.res);
            textView.setText(dataItem.name);
            return convertView;
        }
    }
}
