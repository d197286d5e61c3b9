/*
 * Lists the signed-in user's bill history and lets the user open or request an invoice for some
 * bill types. initView sets up the list and, if a user is logged in, calls loadBills, whose
 * callback passes the records to the handler; the handler then pushes them into the adapter.
 * Tapping a bill of type "12", "13" or "14" opens showInvoiceDialog, straight from the list record
 * when its state is "0", or after fetching the record again with request "1162". The dialog fills
 * both header forms from the record, keeps the chosen header type in the shared headerType field,
 * and on submit posts request "1161".
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.BillsRequest;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.presentation.aiui.adapter.BillAdapter;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.pptczd.binding.BillsBinding;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.BaseNetBean;
import com.welretix.pptczd.network.bean.Bills;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillsActivity extends BaseVBActivity<BillsBinding> {
    BillAdapter billAdapter;
    /**
     * Set only by a loadBills success that has at least one record, and stays null until then. The
     * item click indexes it by list position, so it has to be the same list the adapter was given
     * in the handler.
     */
    List<Bills.HistoryBean> historyList;

    /**
     * Each dialog sets this field from its record, and the two tab clicks change it, "1" for
     * enterprise and "2" for person. The submit branch reads it.
     */
    String headerType = "2";
    /**
     * These fields, from here to invoiceNote, are not form state; the submit click copies the
     * dialog inputs into them and builds its request from them in that same click, so between
     * clicks they hold the text of the last submit attempt.
     */
    String headerTitle;
    String personName;
    String personPhone;
    String personEmail;
    String personIdCard;
    String taxId;
    String enterpriseEmail;
    String enterprisePhoneField;
    String enterpriseAddress;
    String bankAccount;
    String openBank;
    String enterprisePhone;
    String remark;
    String invoiceNote;

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity.
     * Message 1000 hands the current historyList to the adapter and redraws the list. Message 2000
     * shows msg.obj, a String, as a toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Drops messages that arrive once the activity is finishing, so no toast or adapter
            // update runs on a closing screen.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1000:
                    // Reads the field when the message is handled, not when it was sent, so it
                    // gets the latest list that loadBills stored.
                    billAdapter.setHistoryList(historyList);
                    billAdapter.notifyDataSetChanged();
                    break;
                case 2000:
                    String error = (String) msg.obj;
                    ToastUtils.showToast(BillsActivity.this, error);
                    break;
            }
            return false;
        }
    });

    /**
     * Sends message 2000 on failure, but only when the error text is non-empty. On success the
     * history is stored and message 1000 is sent.
     */
    private void loadBills() {
        new BillsRequest(this).fetchBills(new BillsRequest.BillsCallback() {
            @Override
            public void onFailed(String error) {
                if (!StringUtil.isEmpty(error)) {
                    Message message = new Message();
                    message.obj = error;
                    message.what = 2000;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onSuccess(Bills bathBillDetailBean) {
                // An empty history returns early. historyList and the adapter keep their previous
                // contents, and the list's empty view stays up on first load.
                if (bathBillDetailBean.getHistory().size() == 0) {
                    return;
                }

                historyList = bathBillDetailBean.getHistory();
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Builds a bottom-sheet dialog from dialog_invoice and sets its status banner, tab and inputs
     * from the record. The submit listener reads the inputs and headerType when it is clicked, not
     * when the dialog is built.
     */
    public void showInvoiceDialog(Activity context, Bills.HistoryBean history) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(context);
        builder.setContentView(R.layout.dialog_invoice)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    // The close button only dismisses the dialog. Any headerType change made in
                    // this dialog stays in the field until the next dialog or tab click sets it.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        //状态提示信息
        LinearLayout status_ll = (LinearLayout) builder.findViewById(R.id.status_ll);
        TextView status_tv = (TextView) builder.findViewById(R.id.status_tv);
        ImageView input_disable_iv = (ImageView) builder.findViewById(R.id.input_disable_iv);

        //抬头类型
        TextView heading_type_enterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView heading_type_person = (TextView) builder.findViewById(R.id.heading_type_person);
        LinearLayout person_ll = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterprise_ll = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        // Selecting the enterprise tab sets headerType to "1" and swaps the tab styles and the
        // visible form. The submit branch checks headerType, so the tab shown and the fields
        // checked stay in step.
        heading_type_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1";
                heading_type_enterprise.setBackgroundResource(R.drawable.rect_theme_r9);
                heading_type_enterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                heading_type_person.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                heading_type_person.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.GONE);
                enterprise_ll.setVisibility(View.VISIBLE);
            }
        });
        heading_type_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2";
                heading_type_person.setBackgroundResource(R.drawable.rect_theme_r9);
                heading_type_person.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                heading_type_enterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                heading_type_enterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.VISIBLE);
                enterprise_ll.setVisibility(View.GONE);
            }
        });

        //个人信息
        EditText person_num_et = (EditText) builder.findViewById(R.id.person_num_et);
        EditText person_name_et = (EditText) builder.findViewById(R.id.person_name_et);
        EditText person_card_et = (EditText) builder.findViewById(R.id.person_card_et);
        EditText person_mailbox_et = (EditText) builder.findViewById(R.id.person_mailbox_et);

        //企业信息
        EditText enterprise_name_et = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterprise_tax_et = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterprise_mailbox_et = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterprise_num_et = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprise_phone_et = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterprise_address_et = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterprise_bank_et = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterprise_bank_num_et = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);

        //申请按钮
        TextView apply_for_tv = (TextView) builder.findViewById(R.id.apply_for);

        // Maps the record state to the banner. "1" (under review) and "3" (issued) hide the apply
        // button and show the disable overlay on the inputs. "2" (rejected) shows the reason in
        // red and keeps apply visible so the user can resubmit. Any other state, such as "0",
        // hides the banner and overlay and leaves the apply button as the layout has it.
        if ("1".equals(history.getState())) {
            status_tv.setText("开票审核中");
            status_tv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            apply_for_tv.setVisibility(View.GONE);
            status_ll.setVisibility(View.VISIBLE);
            input_disable_iv.setVisibility(View.VISIBLE);
        } else if ("2".equals(history.getState())) {
            status_tv.setText("驳回原因：" + history.getState_msg());
            status_tv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.red));
            apply_for_tv.setVisibility(View.VISIBLE);
            status_ll.setVisibility(View.VISIBLE);
            input_disable_iv.setVisibility(View.GONE);
        } else if ("3".equals(history.getState())) {
            status_tv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            status_tv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            apply_for_tv.setVisibility(View.GONE);
            status_ll.setVisibility(View.VISIBLE);
            input_disable_iv.setVisibility(View.VISIBLE);
        } else {
            status_ll.setVisibility(View.GONE);
            input_disable_iv.setVisibility(View.GONE);
        }

        // This sets the visible tab and headerType to match the record. Any value other than "1"
        // falls back to the person form.
        if ("1".equals(history.getHeader_type())) {
            headerType = "1";
            heading_type_enterprise.setBackgroundResource(R.drawable.rect_theme_r9);
            heading_type_enterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            heading_type_person.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            heading_type_person.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            person_ll.setVisibility(View.GONE);
            enterprise_ll.setVisibility(View.VISIBLE);
        } else {
            headerType = "2";
            heading_type_person.setBackgroundResource(R.drawable.rect_theme_r9);
            heading_type_person.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            heading_type_enterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            heading_type_enterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            person_ll.setVisibility(View.VISIBLE);
            enterprise_ll.setVisibility(View.GONE);
        }

        // Both forms are filled from the same header_title, phone and email values, so switching
        // tabs shows the same text. The submit step reads each form's own inputs separately.
        enterprise_name_et.setText(history.getHeader_title());
        enterprise_tax_et.setText(history.getTax_id());
        enterprise_mailbox_et.setText(history.getEmail());
        enterprise_num_et.setText(history.getPhone());

        person_num_et.setText(history.getPhone());
        person_name_et.setText(history.getHeader_title());
        person_mailbox_et.setText(history.getEmail());

        // The optional enterprise and ID card inputs are filled and made visible only when the
        // record has a non-empty value; otherwise they keep the visibility the layout gives them.
        if (StringUtil.isNotEmpty(history.getEnterprise_phone())) {
            enterprise_phone_et.setText(history.getEnterprise_phone());
            enterprise_phone_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(history.getEnterprise_address())) {
            enterprise_address_et.setText(history.getEnterprise_address());
            enterprise_address_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(history.getOpen_bank())) {
            enterprise_bank_et.setText(history.getOpen_bank());
            enterprise_bank_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(history.getBank_account())) {
            enterprise_bank_num_et.setText(history.getBank_account());
            enterprise_bank_num_et.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNotEmpty(history.getId_card())) {
            person_card_et.setText(history.getId_card());
            person_card_et.setVisibility(View.VISIBLE);
        }

        apply_for_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both forms are read on every click, whichever tab is showing. Only the branch
                // picked by headerType decides which values are checked and sent.
                personPhone = person_num_et.getText().toString();
                personName = person_name_et.getText().toString();
                personIdCard = person_card_et.getText().toString();
                personEmail = person_mailbox_et.getText().toString();

                headerTitle = enterprise_name_et.getText().toString();
                taxId = enterprise_tax_et.getText().toString();
                enterpriseEmail = enterprise_mailbox_et.getText().toString();
                enterprisePhoneField = enterprise_num_et.getText().toString();

                enterprisePhone = enterprise_phone_et.getText().toString();
                enterpriseAddress = enterprise_address_et.getText().toString();
                openBank = enterprise_bank_et.getText().toString();
                bankAccount = enterprise_bank_num_et.getText().toString();

                // Keys common to both header types come from the record itself. remark is always
                // the literal text "remark", not user input.
                Map<String, String> requestMap = new HashMap<>();
                requestMap.put("bill_id", history.getBill_id());
                requestMap.put("out_trade_no", history.getTradeno());
                requestMap.put("fee", history.getFee());
                requestMap.put("remark", "remark");
                // The enterprise form needs title, tax ID, email and phone. For example, an empty
                // tax ID shows the toast and returns with no request and the dialog still open.
                // The bank, address and enterprise phone values are sent even when empty.
                if ("1".equals(headerType)) {
                    if ("".equals(headerTitle) || "".equals(taxId) || "".equals(enterpriseEmail) || "".equals(enterprisePhoneField)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    requestMap.put("header_type", headerType);
                    requestMap.put("header_title", headerTitle);
                    requestMap.put("tax_id", taxId);
                    requestMap.put("email", enterpriseEmail);
                    requestMap.put("phone", enterprisePhoneField);
                    requestMap.put("enterprise_phone", enterprisePhone);
                    requestMap.put("enterprise_address", enterpriseAddress);
                    requestMap.put("open_bank", openBank);
                    requestMap.put("bank_account", bankAccount);
                } else {
                    // The person form needs phone, name and email. The person name goes under the
                    // same header_title key the enterprise title uses, and id_card is sent even
                    // when empty.
                    if ("".equals(personPhone) || "".equals(personName) || "".equals(personEmail)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    requestMap.put("header_type", headerType);
                    requestMap.put("header_title", personName);
                    requestMap.put("email", personEmail);
                    requestMap.put("phone", personPhone);
                    requestMap.put("id_card", personIdCard);
                }
                showLoading("申请中...");
                // Request code "1161" carries the map as JSON. On failure the loading view and the
                // dialog close, and the activity stays open so the user can tap the bill again.
                ApiRequest.postRequest(BillsActivity.this, "1161", new Gson().toJson(requestMap), new ApiCallbacks.ApiCallback() {
                    @Override
                    public void onFailed(String error) {
                        showToast("申请失败");
                        hideLoading();
                        builder.dismiss();
                    }

                    @Override
                    public void onSuccess(String data) {
                        showToast("申请成功");
                        hideLoading();
                        // On success the whole activity closes instead of reloading the list, so
                        // the new invoice state shows only when the screen is opened again.
                        finish();
                    }
                });
            }
        });
        builder.show();
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, getBinding().titleBar.statusBar);
        getBinding().titleBar.titleText.setText(getString(R.string.消费记录));
        billAdapter = new BillAdapter(this);
        getBinding().billListView.setAdapter(billAdapter);
        getBinding().billListView.setEmptyView(getBinding().emptyLayout);
        if (UserManager.getInstance().isLoggedIn()) {
            loadBills();
        }

        getBinding().billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only bill types "12", "13" and "14" react to a tap. Taps on any other type do
                // nothing.
                if ("12".equals(historyList.get(position).getType()) || "13".equals(historyList.get(position).getType()) || "14".equals(historyList.get(position).getType())) {
                    // State "0" (no invoice requested yet) opens the dialog from the list record
                    // as it is. Any other state first fetches the current record so the banner,
                    // such as a rejection reason, is current.
                    if ("0".equals(historyList.get(position).getState())) {
                        showInvoiceDialog(BillsActivity.this, historyList.get(position));
                    } else {
                        showLoading("请稍后...");
                        Map<String, String> params = new HashMap<>();
                        params.put("bill_id", historyList.get(position).getBill_id());
                        // Request code "1162" takes only bill_id. On failure the loading view is
                        // hidden and no dialog opens.
                        ApiRequest.postRequest(BillsActivity.this, "1162", new Gson().toJson(params), new ApiCallbacks.ApiCallback() {
                            @Override
                            public void onFailed(String error) {
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                hideLoading();
                                BaseNetBean<Bills.HistoryBean> baseNetBean = null;
                                // The response is parsed as a BaseNetBean wrapping one history
                                // record. Any exception while parsing or opening the dialog is
                                // caught and printed, so a bad response opens no dialog and does
                                // not crash the screen.
                                try {
                                    baseNetBean = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetBean<Bills.HistoryBean>>() {
                                    }.getType());
                                    Bills.HistoryBean history = baseNetBean.getData();
                                    showInvoiceDialog(BillsActivity.this, history);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
