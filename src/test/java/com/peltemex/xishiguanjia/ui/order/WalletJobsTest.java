/*
 * Drives the wallet through the app's screens for a seller, checking each step both on screen and
 * in the stub server's wallet records. One test earns a balance from a paid order, reads the trade
 * history, binds an Alipay account and withdraws from it; the other binds a bank card, shows it
 * and unbinds it with the withdraw password. Each screen opened by a click is taken from next()
 * and started before its views are used. Dialogs are read from the latest one shown, after idle()
 * has let them appear.
 */
package com.peltemex.xishiguanjia.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.peltemex.xishiguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The wallet jobs, through the app's screens, against stubs/server. */
public class WalletJobsTest extends OrderJobs {

    @Test
    public void walletShowsTheBalanceAndTradesAndWithdrawsToTheBoundAlipayAccount() {
        // A paid order for the seller puts money in the wallet; the trade list below shows its two
        // entries, 200.00 + 1,400.00, which make the 1,600.00 total.
        paidOrder(providerWithPackage(), true);
        logOnAs(SELLER, "secret2");
        Activity wallet = selfCentre(R.id.item_wallet, WalletActivity.class);
        assertShows("1,600.00", wallet, R.id.wallet_total);
        assertEquals(app.getString(R.string.wallet_available_amount, "1,600.00"), text(wallet, R.id.wallet_available));
        // With no account bound yet, withdrawing stops at a toast and opens no screen.
        wallet.findViewById(R.id.wallet_withdraw).performClick();
        assertToast(app.getString(R.string.wallet_no_credit_card));

        wallet.findViewById(R.id.wallet_trade_history).performClick();
        Activity trades = start(assertStarted(WalletTradeListActivity.class, next()));
        assertEquals(Arrays.asList("婚礼主持保证金退还 ¥200.00", "婚礼主持尾款 ¥1,400.00"), trades(trades));

        wallet.findViewById(R.id.wallet_credit_card_layout).performClick();
        Activity bind = start(assertStarted(WalletCreditAliapyBindActivity.class, next()));
        type(bind, R.id.wallet_credit_alipay_input_card, "li@example.com");
        type(bind, R.id.wallet_credit_alipay_input_bank, "李明");
        type(bind, R.id.wallet_credit_alipay_input_password, "246810");
        // The confirmation differs from the password by one digit, so the commit must be refused
        // and nothing stored on the server.
        type(bind, R.id.wallet_credit_alipay_input_comfirm_password, "246811");
        bind.findViewById(R.id.wallet_credit_alipay_bind_commit_button).performClick();
        assertToast(app.getString(R.string.wallet_credit_card_bind_password_diff));
        assertNull(server.wallets().card(seller.id));
        // Only the confirmation is retyped; the other fields keep what was typed, so this second
        // commit binds the account.
        type(bind, R.id.wallet_credit_alipay_input_comfirm_password, "246810");
        bind.findViewById(R.id.wallet_credit_alipay_bind_commit_button).performClick();
        assertToast(app.getString(R.string.wallet_tip_bind_ok));
        // The wallet screen, still open beneath the bind screen, must update its status after the
        // bind.
        assertShows(app.getString(R.string.wallet_credit_card_bound), wallet, R.id.wallet_credit_card_status);

        wallet.findViewById(R.id.wallet_withdraw).performClick();
        Activity withdraw = start(assertStarted(WalletWithdrawActivity.class, next()));
        // 2,000 exceeds the 1,600.00 available, so the error comes in a dialog rather than a
        // toast, and idle() lets that dialog show before it is read.
        type(withdraw, R.id.amount_input, "2000");
        type(withdraw, R.id.account_input, "246810");
        withdraw.findViewById(R.id.withdraw_btn).performClick();
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.tip_withdraw_amount_overflow)));
        type(withdraw, R.id.amount_input, "500");
        // A password other than the 246810 set at binding is refused with a toast, and no result
        // screen opens.
        type(withdraw, R.id.account_input, "135790");
        withdraw.findViewById(R.id.withdraw_btn).performClick();
        assertToast("提现密码不正确");
        type(withdraw, R.id.account_input, "246810");
        withdraw.findViewById(R.id.withdraw_btn).performClick();
        Activity result = start(assertStarted(WalletWithdrawResultActivity.class, next()));
        assertEquals("¥500", text(result, R.id.withdraw_amount));
        // The result screen joins the name typed into the bank field with the account typed into
        // the card field.
        assertEquals("李明（li@example.com）", text(result, R.id.bank_info));
        // 1,600.00 − 500 = 1,100.00 stays available, while the server holds the 500 as an amount
        // being withdrawn.
        assertShows(app.getString(R.string.wallet_available_amount, "1,100.00"), wallet, R.id.wallet_available);
        assertEquals("500", server.wallets().account(seller.id).get("amountWithdrawing").toString());
    }

    @Test
    public void bindABankCardShowItAndUnbindItWithTheWithdrawPassword() {
        seller = loggedIn(SELLER, "secret2", "小李");
        Activity wallet = selfCentre(R.id.item_wallet, WalletActivity.class);
        // Without an earlier bind the status starts as not bound, which is what the unbind step
        // must restore at the end.
        assertShows(app.getString(R.string.wallet_credit_card_not_bound), wallet, R.id.wallet_credit_card_status);
        wallet.findViewById(R.id.wallet_credit_card_layout).performClick();
        Activity alipay = start(assertStarted(WalletCreditAliapyBindActivity.class, next()));
        // The Alipay screen links on to the bank-card form, which is the one this test fills.
        alipay.findViewById(R.id.wallet_credit_alipay_bind_link).performClick();
        Activity bind = start(assertStarted(WalletCreditCardBindActivity.class, next()));
        type(bind, R.id.wallet_credit_card_input_name, "李明");
        type(bind, R.id.wallet_credit_card_input_card, "6222020200001234567");
        bind.findViewById(R.id.wallet_credit_card_input_bank_name).performClick();
        // The bank name is picked from a dialog, and the check below reads the chosen name back
        // from the field, so it holds whichever bank is first.
        pickFromLatestDialog(0);
        type(bind, R.id.wallet_credit_card_input_bank_deposit, "北京西单支行");
        type(bind, R.id.wallet_credit_card_input_password, "246810");
        type(bind, R.id.wallet_credit_card_input_comfirm_password, "246810");
        bind.findViewById(R.id.wallet_credit_card_bind_commit_button).performClick();
        assertToast(app.getString(R.string.wallet_tip_bind_ok));
        Map<String, Object> card = server.wallets().card(seller.id);
        // The server keeps the card with cardType 1, the number as typed and the picked bank name.
        assertEquals("1 6222020200001234567 " + text(bind, R.id.wallet_credit_card_input_bank_name),
                card.get("cardType") + " " + card.get("cardNo") + " " + card.get("bankName"));

        assertShows(app.getString(R.string.wallet_credit_card_bound), wallet, R.id.wallet_credit_card_status);
        wallet.findViewById(R.id.wallet_credit_card_layout).performClick();
        Activity shown = start(assertStarted(WalletCreditCardShowActivity.class, next()));
        assertShows("6222020200001234567", shown, R.id.wallet_credit_card_bank_card_no);
        assertShows("李明", shown, R.id.wallet_credit_card_bank_account_name);
        // A wrong withdraw password fails to unbind; only 246810, set when binding, removes the
        // card from the server.
        unbind(shown, "135790");
        assertToast(app.getString(R.string.wallet_credit_unbind_fail));
        unbind(shown, "246810");
        assertToast(app.getString(R.string.wallet_credit_unbind_success));
        assertNull(server.wallets().card(seller.id));
        assertShows(app.getString(R.string.wallet_credit_card_not_bound), wallet, R.id.wallet_credit_card_status);
    }

    /** Presses 解除绑定, types the withdraw password into its dialog and confirms it. */
    private static void unbind(Activity shown, String password) {
        shown.findViewById(R.id.common_right_tv).performClick();
        // idle() lets the password dialog show, so getLatestDialog returns it and not an earlier
        // dialog.
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password_input)).setText(password);
        clickDialog(shown.getString(R.string.confirm));
    }

    /** The trades as their memo and amount, once the list shows them. */
    private static List<String> trades(Activity trades) {
        ListView list = (ListView) trades.findViewById(R.id.load_more_list_view);
        idle();
        // The trades load after the screen starts, so this waits until the rows have text; reading
        // at once could give an empty list.
        idleUntil(() -> !rowTexts(list, R.id.trade_record_cell_fee_name_text_view,
                R.id.trade_record_cell_fee_text_view).isEmpty());
        return rowTexts(list, R.id.trade_record_cell_fee_name_text_view, R.id.trade_record_cell_fee_text_view);
    }
}
