/*
 * Shows the risk-control details of one bid and a button to invest in it. onCreate reads the bid
 * item (extra "info") and "BidId" from the intent, then sets the button's label and clickability
 * from the item's status. It then starts getWind_controlTask, which fetches details by BidId and
 * fills four text sections, hiding each section whose text is null or empty. Tapping the button
 * checks two stored preferences. With no stored UUID it opens LoginIn. With a status other than
 * "1" it shows a dialog whose confirm opens Authentication. Otherwise it opens Bid with the same
 * item. Each of these screen changes finishes this activity.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.riskdetail.service.RiskDetailManager;
import com.bribedor.lazypig.cn.riskdetail.vo.RiskDetail_Json_vo;
import com.bribedor.lazypig.cn.riskdetail.vo.RiskDetail_result_vo;

public class Wind_control_information_act extends Activity implements View.OnClickListener {
    TextView center_but, right_but;
    ImageView left_but;
    TextView 资金用途, 还款来源, 担保说明, 风控说明;
    LinearLayout 资金用途_lay, 还款来源_lay, 担保说明_lay, 风控说明_lay;
    Button 立即投资;
    RiskDetailManager mRiskDetailManager;
    RiskDetail_result_vo mRiskDetail_result_vo;
    RiskDetail_Json_vo mRiskDetail_Json_vo;
    /**
     * Must be present in the intent under "info", because view() reads its status right away.
     */
    Investingbids_item_result_vo mInvestingbids_item_result_vo;
    /**
     * The key for the risk-detail request. It comes from a separate extra, not from the bid item.
     */
    String BidId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wind_control_information_act);
        MyApplication.getInstance().addActivity(this);
        mRiskDetailManager = new RiskDetailManager(this);
        mInvestingbids_item_result_vo = (Investingbids_item_result_vo) getIntent().getSerializableExtra("info");
        BidId = getIntent().getStringExtra("BidId");
        view();
        // Started after view() so the TextViews and rows are bound before onPostExecute writes to
        // them.
        getWind_controlTask mRiskDetailTask = new getWind_controlTask();
        mRiskDetailTask.execute();
    }

    /**
     * 初始化
     */
    private void view() {
        center_but = (TextView) findViewById(R.id.center_but);
        left_but = (ImageView) findViewById(R.id.left_but);
        right_but = (TextView) findViewById(R.id.right_but);
        center_but.setText("风控信息");
        资金用途 = (TextView) findViewById(R.id.资金用途);
        还款来源 = (TextView) findViewById(R.id.还款来源);
        担保说明 = (TextView) findViewById(R.id.担保说明);
        风控说明 = (TextView) findViewById(R.id.风控说明);
        资金用途_lay = (LinearLayout) findViewById(R.id.资金用途_lay);
        还款来源_lay = (LinearLayout) findViewById(R.id.还款来源_lay);
        担保说明_lay = (LinearLayout) findViewById(R.id.担保说明_lay);
        风控说明_lay = (LinearLayout) findViewById(R.id.风控说明_lay);
        立即投资 = (Button) findViewById(R.id.立即投资);
        left_but.setOnClickListener(this);
        立即投资.setOnClickListener(this);
        // The button label is the item's status name. Status code "1" keeps the button clickable
        // with btn_bg, and any other code turns clicks off and uses butbg_1.
        立即投资.setText(mInvestingbids_item_result_vo.getStatusName());
        if (mInvestingbids_item_result_vo.getStatusCode().equals("1")) {
            立即投资.setBackgroundResource(R.drawable.btn_bg);
        } else {
            立即投资.setClickable(false);
            立即投资.setBackgroundResource(R.drawable.butbg_1);
        }
    }

    @Override
    public void onClick(View v) {
        if (left_but == v) {
            finish();
        } else if (立即投资 == v) {
            // An empty stored UUID leads straight to LoginIn, and the stored status is not checked
            // at all.
            if (!DiagnosisPreference.getUUIDByPreferenees(this).isEmpty()) {
                // A stored status of "1" is needed to reach Bid. Any other value only shows the
                // dialog, and the screen stays open.
                if (DiagnosisPreference.getStatusDataByPreferenees(this).equals("1")) {
                    Intent intt = new Intent(this, Bid.class);
                    Bundle bundle = new Bundle();
                    // Bid receives the same serialized item under the same "info" key this screen
                    // was given.
                    bundle.putSerializable("info", mInvestingbids_item_result_vo);
                    intt.putExtras(bundle);
                    intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intt);
                    finish();
                } else {
                    showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
                }
            } else {
                Intent intt = new Intent(this, LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);
                finish();
            }
        }
    }

    /**
     * 提示框
     */
    private void showExitGameAlert(String title_massg, String content_massg, int level) {
        // 利用layout文件进行定义
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and handed to the dialog. The title, content and button lookups
        // below go through this layout, so they find their views even after show().
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.msgbox, null);
        dlg.setView(layout);
        dlg.show();
        TextView title = (TextView) layout.findViewById(R.id.exit_title);
        title.setText(title_massg);
        TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
        Content.setText(content_massg);
        TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
        Confirmation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only closes the dialog, so the user stays on this screen.
                dlg.cancel();
            }
        });
        TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirm opens Authentication and finishes this activity.
                Intent intt = new Intent(Wind_control_information_act.this, Authentication.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);
                finish();
            }
        });
    }

    /**
     * @category 风控说明数据获取
     */
    private class getWind_controlTask extends AsyncTask<String, String, RiskDetail_result_vo> {

        @Override
        protected RiskDetail_result_vo doInBackground(String... params) {
            // Runs off the main thread. The result is also kept in mRiskDetail_result_vo.
            mRiskDetail_result_vo = mRiskDetailManager.getRiskDetail(BidId);
            return mRiskDetail_result_vo;
        }

        @Override
        protected void onPostExecute(RiskDetail_result_vo result_vo) {
            if (result_vo == null) {
                Toast.makeText(Wind_control_information_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (result_vo.getErrcode().equals("0")) {
                    // Each of the four sections follows the same rule: a non-empty value fills the
                    // TextView, and null or empty hides the whole row. For example, an empty
                    // getFunUse sets 资金用途_lay to GONE.
                    if (result_vo.getFunUse() != null && !result_vo.getFunUse().isEmpty()) {
                        资金用途.setText(result_vo.getFunUse());
                    } else {
                        资金用途_lay.setVisibility(View.GONE);
                    }
                    if (result_vo.getPaymentSource() != null && !result_vo.getPaymentSource().isEmpty()) {
                        还款来源.setText(result_vo.getPaymentSource());
                    } else {
                        还款来源_lay.setVisibility(View.GONE);
                    }
                    if (result_vo.getGuaranteeExplain() != null && !result_vo.getGuaranteeExplain().isEmpty()) {
                        担保说明.setText(result_vo.getGuaranteeExplain());
                    } else {
                        担保说明_lay.setVisibility(View.GONE);
                    }
                    if (result_vo.getRiskControl() != null && !result_vo.getRiskControl().isEmpty()) {
                        风控说明.setText(result_vo.getRiskControl());
                    } else {
                        风控说明_lay.setVisibility(View.GONE);
                    }

                } else {
                    // For a nonzero errcode the server's errmsg is shown, and all four rows keep
                    // their layout defaults.
                    Toast.makeText(Wind_control_information_act.this, result_vo.getErrmsg(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }
}
