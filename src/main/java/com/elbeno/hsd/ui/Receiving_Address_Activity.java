/*
 * Lists the shipping addresses returned by AddressManager and lets the user add or edit one, make
 * one the default, or, when opened for selection, pick one. Loading runs in a background
 * AsyncTask. A success result goes to getOrderslist, which binds a ReceiptAddressAdapter, and the
 * adapter calls back into onEdit. The showtask flag, shared by getData and the load task, allows
 * only one load at a time. Setting a default runs a second task that reloads the list on success,
 * and onResume reloads it whenever the screen returns to the front.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.shippingaddress.service.AddressManager;
import com.bribedor.lazypig.cn.shippingaddress.vo.EditShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.MyShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.ReceiptAddressAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;
import com.umeng.socialize.utils.Log;

public class Receiving_Address_Activity extends Activity implements View.OnClickListener,
        ReceiptAddressAdapter.ShippingAddress_JsonAdapterListener {

    public static final int NONE = 0;
    TextView center_but, right_but;
    ImageView left_but;
    TextView lstv_text;
    RelativeLayout loadingRel;
    private XListView lstv;
    private ReceiptAddressAdapter adapter;
    private Handler mHandler;
    /**
     * Used as the result code, not a request code, in setResult when an address is picked in
     * selection mode.
     */
    private static final int SETDEFLTADRESS = 0x0FA9;
    EditShippingAddress_Json_Result mEditShippingAddress_Json_Result;
    AddressManager mAddressManager;
    MyShippingAddress_Json_Result mMyShippingAddress_Json_Result;
    getReceiving_AddressTask task;
    /**
     * True while no load task is running; getData clears it before starting one and the load
     * task's onPostExecute sets it back.
     */
    boolean showtask = true;
    /**
     * Read from the launching Intent; "1" puts onEdit into selection mode, and any other value
     * into management mode.
     */
    String Jumptype = "";
    /**
     * Set on the UI thread just before SetDefltAddressTask starts and read by its doInBackground,
     * so each request uses the id chosen last.
     */
    String ShippingAddressId = "";

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receiving_address);
        MyApplication.getInstance().addActivity(this);
        mAddressManager = AddressManager.get(this);
        Jumptype = getIntent().getStringExtra("Jumptype");
        widget();
        getData();
    }

    private void widget() {
        center_but = (TextView) findViewById(R.id.center_but);
        left_but = (ImageView) findViewById(R.id.left_but);
        right_but = (TextView) findViewById(R.id.right_but);
        right_but.setVisibility(View.VISIBLE);
        center_but.setText("收货地址");
        right_but.setText("添加");
        left_but.setOnClickListener(this);
        right_but.setOnClickListener(this);
        lstv_text = (TextView) findViewById(R.id.Receiving_address_mark);
        loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
        lstv = (XListView) findViewById(R.id.Receiving_address_lstv);
        mHandler = new Handler();
        // Both pull gestures are off, so the list changes only through getData.
        lstv.setPullLoadEnable(false);
        lstv.setPullRefreshEnable(false);
    }

    /**
     * Shows the loading overlay on every call but starts a task only when none is running.
     * onCreate and then onResume both call this, so the second call finds showtask false and
     * starts nothing; the first task hides the overlay when it finishes.
     */
    public void getData() {
        loadingRel.setVisibility(View.VISIBLE);
        if (showtask) {
            showtask = false;
            task = new getReceiving_AddressTask();

            task.execute();
        }
    }

    /**
     * The load task calls this only after an errcode of "0", so the null and error branches here
     * repeat checks already made there.
     */
    private void getOrderslist(
            MyShippingAddress_Json_Result mMyShippingAddress_Json_Result) {
        if (mMyShippingAddress_Json_Result == null) {
            Toast.makeText(this, "网络异常！",
                    Toast.LENGTH_SHORT).show();
        } else if (mMyShippingAddress_Json_Result.getErrcode().equals("0")) {
            // With an empty address list the marker text keeps its current visibility; it is
            // hidden only when at least one address arrived.
            if (mMyShippingAddress_Json_Result.getAddresses().size() > 0) {
                lstv_text.setVisibility(View.GONE);
            }

            // Each successful load replaces the adapter, passing this activity as the listener for
            // onEdit calls along with Jumptype.
            adapter = new ReceiptAddressAdapter(this,
                    mMyShippingAddress_Json_Result.getAddresses(), this, Jumptype);
            lstv.setAdapter(adapter);
        } else {
            Toast.makeText(this,
                    mMyShippingAddress_Json_Result.getErrmsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private class getReceiving_AddressTask extends
            AsyncTask<String, String, MyShippingAddress_Json_Result> {
        @Override
        protected MyShippingAddress_Json_Result doInBackground(String... params) {

            // Runs off the UI thread; the result is stored in the field as well as returned.
            mMyShippingAddress_Json_Result = mAddressManager
                    .getMyShippingAddress();

            return mMyShippingAddress_Json_Result;
        }

        @Override
        protected void onPostExecute(
                MyShippingAddress_Json_Result mMyShippingAddress_Json_Result) {
            loadingRel.setVisibility(View.GONE);
            // Reset before the result is checked, so a null or failed load still lets the next
            // getData start a new task.
            showtask = true;
            // A null result shows a network error toast. A non-"0" errcode shows nothing here,
            // because only "0" goes on to getOrderslist.
            if (mMyShippingAddress_Json_Result == null) {
                Toast.makeText(Receiving_Address_Activity.this, "网络异常！",
                        Toast.LENGTH_SHORT).show();
            } else if (mMyShippingAddress_Json_Result.getErrcode().equals("0")) {
                getOrderslist(mMyShippingAddress_Json_Result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (left_but == v) {
            Receiving_Address_Activity.this.finish();
        } else if (right_but == v) {
            // The add button opens the address form with Jumptype "0"; FLAG_ACTIVITY_CLEAR_TOP
            // clears any activities above an existing instance of the form.
            Intent inten = new Intent(this, Shipping_address_Activit.class);
            inten.putExtra("Jumptype", "0");
            inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inten);
        }
    }

    /**
     * Called by the adapter with a row's address and an action type.
     */
    @Override
    public void onEdit(ShippingAddress_Json info, String type) {
        // In selection mode every action returns the address to the caller. For example, Jumptype
        // "1" with type "2" sends the address back with SETDEFLTADRESS and finishes without
        // setting a default. In management mode, types other than "1" and "2" do nothing.
        if (Jumptype.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Address_Json", info);
            intent.putExtras(bundle);
            this.setResult(SETDEFLTADRESS, intent);
            Log.e("info   chick--->" + info.getContactPerson() + "   " + info.getAddress() + info.getDistrict());
            finish();
        } else {
            if (type.equals("1")) {
                // 编辑
                Intent inten = new Intent(this, Shipping_address_Activit.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Address_Json", info);
                inten.putExtras(bundle);
                // The form gets the address and Jumptype "1" for editing, where the add button
                // passes "0".
                inten.putExtra("Jumptype", "1");
                inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inten);
            } else if (type.equals("2")) {
                // 设为默认
                ShippingAddressId = info.getShippingAddressId();
                SetDefltAddressTask mSetDefltAddressTask = new SetDefltAddressTask();
                mSetDefltAddressTask.execute();
            }
        }

    }

    @Override
    protected void onResume() {
        // Reloads on each return to the front, so changes saved in the form show here; nothing new
        // starts if a load is still running.
        getData();
        super.onResume();
    }

    private class SetDefltAddressTask extends
            AsyncTask<String, String, EditShippingAddress_Json_Result> {

        @Override
        protected EditShippingAddress_Json_Result doInBackground(
                String... params) {
            // The second argument "2" is passed unchanged to AddressManager.
            mEditShippingAddress_Json_Result = mAddressManager
                    .setDefaultShippingAddress(ShippingAddressId, "2");

            return mEditShippingAddress_Json_Result;
        }

        @Override
        protected void onPostExecute(
                EditShippingAddress_Json_Result mEditShippingAddress_Json_Result) {
            // 当 doInBackground()完成后，系统会自动调用这个方法，
            // 并将doInBackground()方法返回的值传入这个方法。这里可以对ui进行必要地操作
            if (mEditShippingAddress_Json_Result == null) {

                Toast.makeText(Receiving_Address_Activity.this, "网络异常！",
                        Toast.LENGTH_SHORT).show();
            } else if (mEditShippingAddress_Json_Result.getErrcode().equals("0")) {
                Toast.makeText(Receiving_Address_Activity.this, "操作成功",
                        Toast.LENGTH_SHORT).show();
                // Reloads so the list shows the new default; the failure branches leave the list
                // as it was.
                getData();
            } else {

                Toast.makeText(Receiving_Address_Activity.this,
                        mEditShippingAddress_Json_Result.getErrmsg(),
                        Toast.LENGTH_SHORT).show();

            }
        }
    }
}
