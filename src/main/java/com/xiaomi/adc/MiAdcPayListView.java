/*
 * The payment-method picker inflates its layout by resource name, then finds the product, price,
 * account and two payment rows. It wires each row's click to report a fixed method string,
 * "WXMWEB" or "ALIPAY", to the current listener. bindOrder later fills in the product name and
 * price, stores the listener, and makes visible the rows whose string appears in the order's
 * paymentList. Clicks that arrive before bindOrder are ignored because the listener field is still
 * null.
 */
package com.xiaomi.adc;

import static com.xiaomi.adc.ResourceLookup.getDrawableId;
import static com.xiaomi.adc.ResourceLookup.getLayoutId;
import static com.xiaomi.adc.ResourceLookup.getViewId;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Locale;

public class MiAdcPayListView extends LinearLayout {

    private View wxPayItem;
    private View aliPayItem;
    private TextView productNameView;
    private TextView priceView;
    private ValueCallback payListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * order.feeValue must parse as a float and order.paymentList must be non-null, or this method
     * throws. bindOrder only ever sets rows to VISIBLE, so binding a second order does not hide
     * rows shown for the first, and unknown method strings are skipped.
     */
    public final void bindOrder(MiAdcOrder order, ValueCallback listener) {
    	if (PatchProxy.proxy(new Object[]{order, listener}, this, changeQuickRedirect, false, 271, new Class[]{MiAdcOrder.class, ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.payListener = listener;
        productNameView.setText(order.productName);
        // feeValue is in fen, so it is divided by 100 and shown with two decimals, turning "1999"
        // into 19.99元. Locale.CHINA keeps a dot as the decimal separator whatever the device
        // locale.
        priceView.setText(String.format(Locale.CHINA, "%.2f元", Float.parseFloat(order.feeValue) / 100));
        for (int i = 0, len = order.paymentList.length; i < len; i++) {
            if (TextUtils.equals("WXMWEB", order.paymentList[i])) {
                wxPayItem.setVisibility(VISIBLE);
            } else if (TextUtils.equals("ALIPAY", order.paymentList[i])) {
                aliPayItem.setVisibility(VISIBLE);
            }
        }
    }

    public MiAdcPayListView(Context context) {
        super(context);
        initViews();
    }

    public MiAdcPayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MiAdcPayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor. Views are looked up by name through ResourceLookup, not through
     * R.id.
     */
    private void initViews() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's views under this LinearLayout,
        // which is what lets the following findViewById calls find them.
        inflate(getContext(), getLayoutId(getContext(), "mi_adc_fragment_pay_list"), this);
        productNameView = findViewById(getViewId(getContext(),"tv_purchase_name"));
        priceView = findViewById(getViewId(getContext(),"tv_price"));
        wxPayItem = findViewById(getViewId(getContext(),"wx_pay_item"));
        setPayItem(wxPayItem, "mi_adc_mipay_payment_wx", "微信支付");
        wxPayItem.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
            	if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 274, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (payListener != null) {
                    payListener.onMessage("WXMWEB");
                }
            }
        });
        aliPayItem = findViewById(getViewId(getContext(),"ali_pay_item"));
        setPayItem(aliPayItem, "mi_adc_mipay_payment_alipay", "支付宝");
        aliPayItem.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
            	if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 275, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (payListener != null) {
                    payListener.onMessage("ALIPAY");
                }
            }
        });
        TextView fuidView = findViewById(getViewId(getContext(),"tv_fuid"));
        // SdkState's userInfo is read at construction time, so a user must already be set before
        // this view is created.
        fuidView.setText(String.format(Locale.getDefault(), "小米账号：%s", SdkState.getInstance().userInfo.uuid));
    }

    /**
     * iv_logo and tv_name are looked up inside the given row rather than the whole view, so both
     * rows can share the same child ids.
     */
    private void setPayItem(View item, String img, String name) {
    	if (PatchProxy.proxy(new Object[]{item, img, name}, this, changeQuickRedirect, false, 273, new Class[]{View.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView logo = item.findViewById(getViewId(getContext(),"iv_logo"));
        logo.setImageResource(getDrawableId(getContext(),img));
        TextView nameView = item.findViewById(getViewId(getContext(),"tv_name"));
        nameView.setText(name);
    }
}
