/*
 * Shows the full service catalogue as a multiple-choice list and checks the services this station
 * already offers. initLoadData first fetches the station's services and then the full catalogue,
 * and it builds the adapter only when the catalogue has items. Both responses are kept as whole
 * ServiceList objects in two lists that the inner adapter reads directly; row i shows item i of
 * the catalogue response. selectedAll and unSelectedAll change the ListView's checked state and
 * toast the checked count; they need mAdapter, which initLoadData creates.
 */
package com.velnerio.tyystation.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.exception.ServerException;
import com.velnerio.tyystation.model.response.ServiceList;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IChoiceModeMultipleAtView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceModeMultipleAtPresenter extends BasePresenter<IChoiceModeMultipleAtView> {
    /**
     * Holds the catalogue response once for each of its items, so its size is the row count and
     * every entry is the same object; for a 3-item response, rows 0 to 2 read data items 0 to 2 of
     * that object.
     */
    private ArrayList<ServiceList> serviceList_list;
    /**
     * Holds the station response once for each station service; the adapter reads only element 0.
     */
    private ArrayList<ServiceList> station_serviceList_list;
    /**
     * Stays null until a catalogue with at least one item has loaded.
     */
    MyListAdapter mAdapter;

    public ChoiceModeMultipleAtPresenter(BaseActivity context) {
        super(context);
    }

    public void initLoadData(){
        getView().getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A click only redraws the rows, and getView sets each check box from station membership.
        getView().getListView().setOnItemClickListener((parent, view, position, id) -> mAdapter.notifyDataSetChanged());
        // Both lists are recreated on each call, so a repeated load does not add to old entries.
        serviceList_list = new ArrayList<>();
        station_serviceList_list = new ArrayList<>();
        // Two chained calls. The full service list is fetched only when the station list reports
        // status 0. Otherwise a ServerException goes to loadError.
        ApiRetrofit.getInstance().queryStationServiceList(1)
                .subscribeOn(Schedulers.io())
                .flatMap(serviceList -> {
                    int code = serviceList.getStatus();
                    Observable<ServiceList> observable;
                    if (code == 0) {
                        // Adds the whole response object once per data item rather than adding the
                        // items themselves.
                        for (int i = 0; i < serviceList.getData().size(); i++) {
                            station_serviceList_list.add(serviceList);

                        }
                        observable = ApiRetrofit.getInstance().queryServiceList(1);
                    } else {
                        // The error carries a message from a string resource, and loadError shows
                        // it as a toast.
                        observable = Observable.error(new ServerException(UIUtils.getString(R.string.phone_not_available)));
                    }
                    return observable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(all_serviceList -> {
                    mContext.hideWaitingDialog();
                    // An empty catalogue hides the list container and shows the placeholder text
                    // view, and no adapter is set.
                    if (all_serviceList.getData().size() == 0) {
                        getView().getBGREView().setVisibility(View.GONE);
                        getView().getTvTemp().setVisibility(View.VISIBLE);
                    } else {
                        getView().getBGREView().setVisibility(View.VISIBLE);
                        getView().getTvTemp().setVisibility(View.GONE);
                        for (int i = 0; i < all_serviceList.getData().size(); i++) {
                            serviceList_list.add(all_serviceList);
                        }
                        // The adapter is created only after serviceList_list is filled, because
                        // getCount reads that list.
                        mAdapter = new MyListAdapter(mContext, getView().getListView());
                        getView().getListView().setAdapter(mAdapter);
                    }

                }, this::loadError);

    }
    /**
     * Logs the error message and shows it as a toast. This covers network failures and the
     * ServerException raised for a non-zero station status.
     */
    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());

    }
    /**
     * Checks rows 0 to getCount()-1 in the ListView and then shows the checked count; with 4 rows
     * the toast reads "4".
     */
    public void selectedAll() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            getView().getListView().setItemChecked(i, true);
        }
        Toast.makeText(mContext, Integer.toString(getView().getListView().getCheckedItemCount()), Toast.LENGTH_LONG).show();
    }

    /**
     * Clears every choice in the ListView, so the count in the toast is taken right after the
     * clear.
     */
    public void unSelectedAll() {
        getView().getListView().clearChoices();
        Toast.makeText(mContext, Integer.toString(getView().getListView().getCheckedItemCount()), Toast.LENGTH_LONG).show();
    }

    /**
     * Row count, item and id all come from positions in the presenter's catalogue list, which the
     * adapter reads directly.
     */
    class MyListAdapter extends BaseAdapter {
        private Context mContext;
        private ListView mListView;


        public MyListAdapter(Context context, ListView list) {
            mContext = context;
            mListView = list;
        }

        @Override
        public int getCount() {
            return serviceList_list.size();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the ListView ask isEnabled for each position, and
            // BaseAdapter's default for that is true.
            return false;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not used, so no check state
            // is carried over between rows.
            View view = View.inflate(mContext, R.layout.item_choice_mode_multiple, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
            // A null or empty icon name shows the camera drawable.
            if (serviceList_list.get(position).getData().get(position).getServiceIcon() == null || "".equals(serviceList_list.get(position).getData().get(position).getServiceIcon())) {
                imageView.setImageResource(R.drawable.camera);

            } else {
                // Otherwise the icon is loaded by Glide from the fixed base address plus the icon
                // name, centre-cropped.
                Glide.with(mContext).load("http://statics.example/" + serviceList_list.get(position).getData().get(position).getServiceIcon()).centerCrop().into(imageView);
            }
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            checkBox.setText(serviceList_list.get(position).getData().get(position).getServiceContent());
            // Checked when the station's own services hold this row's service.
            if (!station_serviceList_list.isEmpty() && station_serviceList_list.get(0).getData().contains(serviceList_list.get(position).getData().get(position))) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Every entry in the station list is the same object, so passing the list through a
            // HashSet leaves one entry; after the first row is drawn the list has size 1, and
            // element 0 is still the station response.
            ArrayList<ServiceList> nowList = new ArrayList(new HashSet<ServiceList>(station_serviceList_list));
            station_serviceList_list.clear();
            station_serviceList_list.addAll(nowList);

            return view;
        }

        @SuppressLint("NewApi")
        public void updateBackground(int position, View view) {
            if (mListView.isItemChecked(position)) {
            } else {
            }
        }
    }
}
