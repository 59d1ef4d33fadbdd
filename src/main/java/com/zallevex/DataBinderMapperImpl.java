/*
 * Maps layout ids to data-binding objects and back for the androidx data binding library. A static
 * SparseIntArray turns each R.layout value into a dense local id from 1 to 187. getDataBinder
 * splits that id into blocks of 50 and passes it to one of four getBindingGroup methods, and each
 * of those checks the root view's tag string before building the binding class for that layout
 * variant. getLayoutId works in the other direction, turning a tag string into an R.layout value
 * through the map that the nested TagLookup class builds on first use. The local ids in layoutIds,
 * the case labels in the group methods and the tag strings in TagLookup are kept in step by hand,
 * so a change to one must be carried into the others.
 */
package com.zallevex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.databinding.AccountBalanceBindingImpl;
import com.zallevex.databinding.AccountCardBinding;
import com.zallevex.databinding.AccountInfoBinding;
import com.zallevex.databinding.AccountInfoBinding2;
import com.zallevex.databinding.AccountNumberBinding;
import com.zallevex.databinding.AccountValueEditBinding;
import com.zallevex.databinding.AccountsBinding;
import com.zallevex.databinding.AccountsBinding2;
import com.zallevex.databinding.ActionItemBinding;
import com.zallevex.databinding.ActionsBinding;
import com.zallevex.databinding.AddMoneyBinding;
import com.zallevex.databinding.AddressBinding;
import com.zallevex.databinding.AddressCopyBinding;
import com.zallevex.databinding.AnimationBinding;
import com.zallevex.databinding.AppBarToolbarRecyclerBindingImpl;
import com.zallevex.databinding.BadgeBinding;
import com.zallevex.databinding.BalanceCardBinding;
import com.zallevex.databinding.BalanceFragmentBinding;
import com.zallevex.databinding.BankCardBinding;
import com.zallevex.databinding.BitcoinAddressBinding;
import com.zallevex.databinding.BlurToolbarBinding;
import com.zallevex.databinding.CardBalanceBinding2;
import com.zallevex.databinding.CardDetailBinding;
import com.zallevex.databinding.CardItemDeliveryAddressBindingImpl;
import com.zallevex.databinding.CardItemsBinding;
import com.zallevex.databinding.CardLimitsBinding;
import com.zallevex.databinding.CardNumberItemBinding;
import com.zallevex.databinding.CardOptionsBinding;
import com.zallevex.databinding.CardRecyclerBindingImpl;
import com.zallevex.databinding.CardsBinding;
import com.zallevex.databinding.ChangePasswordBinding;
import com.zallevex.databinding.ChartBinding2;
import com.zallevex.databinding.ConstraintRootBinding2;
import com.zallevex.databinding.ContactEditBinding;
import com.zallevex.databinding.ContinueBinding;
import com.zallevex.databinding.CountrySelectBinding;
import com.zallevex.databinding.CreatePinBinding;
import com.zallevex.databinding.CryptoTradeBinding;
import com.zallevex.databinding.CurrencyBalanceBinding;
import com.zallevex.databinding.CurrencyCardItemBinding;
import com.zallevex.databinding.CurrencyChevronBinding;
import com.zallevex.databinding.CurrencyExchangeBinding2;
import com.zallevex.databinding.CurrencySpinnerBinding;
import com.zallevex.databinding.CurrencySpinnerItemBinding;
import com.zallevex.databinding.DeletableTextItemBinding;
import com.zallevex.databinding.DeliveryAddressBinding;
import com.zallevex.databinding.DividerLayoutBinding;
import com.zallevex.databinding.EditDataBinding;
import com.zallevex.databinding.EditFieldBinding;
import com.zallevex.databinding.EditTextDialogBinding;
import com.zallevex.databinding.FieldRowBinding;
import com.zallevex.databinding.FilterBinding;
import com.zallevex.databinding.FingerprintBinding;
import com.zallevex.databinding.FragmentBalanceBinding;
import com.zallevex.databinding.FragmentChangePinBindingSw600dpImpl;
import com.zallevex.databinding.FragmentCheckingStatusBindingImpl;
import com.zallevex.databinding.FragmentFingerprintHelloBindingImpl;
import com.zallevex.databinding.FragmentHistoryFilterBindingImpl;
import com.zallevex.databinding.FragmentMessageBindingImpl;
import com.zallevex.databinding.FragmentPasswordViewBindingImpl;
import com.zallevex.databinding.FragmentPersonalizationSettingsBindingImpl;
import com.zallevex.databinding.FragmentRegisterCryptoBindingImpl;
import com.zallevex.databinding.FragmentSetEmailBindingImpl;
import com.zallevex.databinding.FragmentStockExchangeActiveOrdersBindingImpl;
import com.zallevex.databinding.FragmentStockExchangeNewOrderCurrencySelectBindingImpl;
import com.zallevex.databinding.FragmentStockExchangeNewOrderHistoryBindingImpl;
import com.zallevex.databinding.FragmentStockExhangeActiveOrderBindingImpl;
import com.zallevex.databinding.FragmentSubBindingImpl;
import com.zallevex.databinding.FragmentVerificationCodeBindingSw600dpImpl;
import com.zallevex.databinding.FrameBinding;
import com.zallevex.databinding.FrameBinding2;
import com.zallevex.databinding.FrameContainerBinding2;
import com.zallevex.databinding.FrameContainerBindingImpl;
import com.zallevex.databinding.HeaderBinding2;
import com.zallevex.databinding.HeaderBinding3;
import com.zallevex.databinding.ImageMoneyBindingImpl;
import com.zallevex.databinding.ImageTextBindingImpl;
import com.zallevex.databinding.ImageTitleBinding;
import com.zallevex.databinding.ItemCryptoAccountBinding;
import com.zallevex.databinding.ItemIconBinding;
import com.zallevex.databinding.ItemIndexFullCurrencyBindingImpl;
import com.zallevex.databinding.ItemMoneyCopyBinding;
import com.zallevex.databinding.ItemTicketBinding;
import com.zallevex.databinding.LastTradeItemBinding;
import com.zallevex.databinding.LayoutItemAttachedFileBindingImpl;
import com.zallevex.databinding.LayoutItemDescriptionFieldBindingImpl;
import com.zallevex.databinding.LayoutProtectionBindingImpl;
import com.zallevex.databinding.LinearContainerBinding2;
import com.zallevex.databinding.LinearContainerBinding3;
import com.zallevex.databinding.LinearContainerBindingImpl;
import com.zallevex.databinding.LinearLayoutBinding;
import com.zallevex.databinding.LoginBinding;
import com.zallevex.databinding.LoginPinBinding;
import com.zallevex.databinding.MainBinding;
import com.zallevex.databinding.MainNavBinding;
import com.zallevex.databinding.MasterKeyBinding;
import com.zallevex.databinding.MasterKeyBinding2;
import com.zallevex.databinding.MessageBinding2;
import com.zallevex.databinding.MessageDialogBinding;
import com.zallevex.databinding.MessageDialogImplBinding;
import com.zallevex.databinding.MessageItemBinding;
import com.zallevex.databinding.MessagesBinding;
import com.zallevex.databinding.MoneyCardBinding;
import com.zallevex.databinding.NewOrderBindingImpl;
import com.zallevex.databinding.OnboardingBindingImpl;
import com.zallevex.databinding.OperationDetailsBinding;
import com.zallevex.databinding.OperationDetailsBindingImpl;
import com.zallevex.databinding.OrderCardBinding;
import com.zallevex.databinding.PassportDocsBindingImpl;
import com.zallevex.databinding.PasswordRegistrationBinding;
import com.zallevex.databinding.PaymentDetailsBinding;
import com.zallevex.databinding.PaymentDetailsBinding2;
import com.zallevex.databinding.PaymentInfoBinding;
import com.zallevex.databinding.PaymentSystemCurrencyBindingImpl;
import com.zallevex.databinding.PaymentSystemsBinding;
import com.zallevex.databinding.PaymentSystemsBinding2;
import com.zallevex.databinding.PersonalFieldsBinding;
import com.zallevex.databinding.PersonalInfoBindingImpl;
import com.zallevex.databinding.PersonalizationBinding2;
import com.zallevex.databinding.PhoneInputBinding;
import com.zallevex.databinding.PinCodeBinding2;
import com.zallevex.databinding.PinCodeBinding3;
import com.zallevex.databinding.PinCreateBinding;
import com.zallevex.databinding.PinEntryBinding;
import com.zallevex.databinding.PinLoginBinding;
import com.zallevex.databinding.PinPadBinding;
import com.zallevex.databinding.PinVerificationBindingImpl;
import com.zallevex.databinding.PortfolioItemBinding;
import com.zallevex.databinding.PriceAmountValueBinding;
import com.zallevex.databinding.PriceRowBinding;
import com.zallevex.databinding.ProgressDialogBinding;
import com.zallevex.databinding.ProgressTextBinding;
import com.zallevex.databinding.RatingDialogBinding;
import com.zallevex.databinding.RatingFeedbackBinding;
import com.zallevex.databinding.RecoverSecretWordBinding2;
import com.zallevex.databinding.RecoverSecretWordBinding3;
import com.zallevex.databinding.RecyclerFieldsBinding;
import com.zallevex.databinding.RecyclerListBinding3;
import com.zallevex.databinding.RecyclerListBinding4;
import com.zallevex.databinding.RecyclerViewBinding;
import com.zallevex.databinding.RedirectItemBindingImpl;
import com.zallevex.databinding.RelativeLayoutItemBinding;
import com.zallevex.databinding.RelativeRootBinding;
import com.zallevex.databinding.RepeatPaymentBinding;
import com.zallevex.databinding.ResultDialogBinding;
import com.zallevex.databinding.SearchFragmentBinding;
import com.zallevex.databinding.SecretCodeRecoveryBinding;
import com.zallevex.databinding.SettingsBinding;
import com.zallevex.databinding.SettingsPreferencesBinding;
import com.zallevex.databinding.SignUpBinding;
import com.zallevex.databinding.SingleFrameBinding;
import com.zallevex.databinding.SingleTextBinding;
import com.zallevex.databinding.SmallCardBinding;
import com.zallevex.databinding.SpinnerBinding;
import com.zallevex.databinding.SpinnerBinding3;
import com.zallevex.databinding.StockExchangeBinding;
import com.zallevex.databinding.StockExchangeOrderBinding;
import com.zallevex.databinding.StockOrdersBinding;
import com.zallevex.databinding.SuccessDialogBinding;
import com.zallevex.databinding.SupportFormBinding;
import com.zallevex.databinding.SwipeRefreshImplBinding;
import com.zallevex.databinding.SwitcherBinding;
import com.zallevex.databinding.TableRowBinding;
import com.zallevex.databinding.TelegramBindingImpl;
import com.zallevex.databinding.TelegramContactBinding;
import com.zallevex.databinding.TemplateGroupBinding;
import com.zallevex.databinding.TemplatesGroupsBinding;
import com.zallevex.databinding.TermsOfUseBinding2;
import com.zallevex.databinding.TextFieldBinding;
import com.zallevex.databinding.TextHeaderEditBinding;
import com.zallevex.databinding.TextOnlyBinding;
import com.zallevex.databinding.TicketConversationBinding;
import com.zallevex.databinding.TicketsBinding;
import com.zallevex.databinding.TicketsBindingImpl;
import com.zallevex.databinding.TicketsFragmentBinding;
import com.zallevex.databinding.TitleDescriptionBinding;
import com.zallevex.databinding.TitleDescriptionBinding2;
import com.zallevex.databinding.ToolbarBinding;
import com.zallevex.databinding.TradeBinding;
import com.zallevex.databinding.TradeOrderBinding;
import com.zallevex.databinding.TradeTableBinding;
import com.zallevex.databinding.TransactionItemBinding;
import com.zallevex.databinding.TransactionItemBinding2;
import com.zallevex.databinding.TransferBinding;
import com.zallevex.databinding.TransferBinding2;
import com.zallevex.databinding.TransferBinding3;
import com.zallevex.databinding.TransferFormBinding;
import com.zallevex.databinding.TransferFormBinding2;
import com.zallevex.databinding.VerificationCodeBinding;
import com.zallevex.databinding.VerificationCodeBinding2;
import com.zallevex.databinding.VerificationStatusBindingImpl;
import com.zallevex.databinding.VerifyBinding;
import com.zallevex.databinding.VerifyCardBinding;
import com.zallevex.databinding.ViewDividerBindingImpl;
import com.zallevex.databinding.VolumeBindingImpl;
import com.zallevex.databinding.WalletsBinding;
import com.zallevex.databinding.WebViewBinding;
import com.zallevex.databinding.WelcomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: both lookup tables are static, are filled once during class
 * initialization, and are only read afterwards, so every instance shares them. The class answers
 * three lookups: which binding fits one inflated root view, which fits a set of root views, and
 * which layout a tag string names. An unregistered layout or tag gives null or 0 rather than an
 * exception. A registered layout whose view carries a missing or unexpected tag throws instead, so
 * a mismatch between inflated views and these tables shows up at once.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout value, valued by a local id in the range 1 to 187. The initial capacity of
   * 187 equals the number of put calls in the static block below. SparseIntArray.get returns 0 for
   * a key that was never stored, so 0 is never assigned as a local id. For the same reason,
   * getDataBinder treats any value that is not positive as a layout this mapper does not handle.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(187);

  static {
    // Local ids are assigned in ascending alphabetical order of layout name, starting at 1. Each
    // id appears as a case label in exactly one getBindingGroup method, chosen by (id - 1) / 50.
    // Inserting a layout partway down this list therefore shifts every later id by one. Every
    // later case label must then be renumbered, and an id that crosses a multiple of 50 must have
    // its case moved into the neighbouring group method.
    layoutIds.put(R.layout.activity_choose_theme, 1);
    layoutIds.put(R.layout.activity_fragment, 2);
    layoutIds.put(R.layout.activity_intro, 3);
    layoutIds.put(R.layout.activity_main, 4);
    layoutIds.put(R.layout.activity_splash, 5);
    layoutIds.put(R.layout.card_item_card_limits, 6);
    layoutIds.put(R.layout.card_item_card_type, 7);
    // Local id 8 sits in the first block because (8 - 1) / 50 = 0. A view with the tag
    // "layout/card_item_delivery_address_0" is therefore handled by case 8 of getBindingGroup1,
    // which builds a CardItemDeliveryAddressBindingImpl.
    layoutIds.put(R.layout.card_item_delivery_address, 8);
    layoutIds.put(R.layout.card_item_notifications, 9);
    layoutIds.put(R.layout.card_item_personal_information, 10);
    layoutIds.put(R.layout.card_item_resident_address, 11);
    layoutIds.put(R.layout.cross_view, 12);
    layoutIds.put(R.layout.currency_spinner, 13);
    layoutIds.put(R.layout.currency_spinner_layout, 14);
    layoutIds.put(R.layout.currency_spnner_dropdown_layout, 15);
    layoutIds.put(R.layout.dialog_payment_system_select_currency, 16);
    layoutIds.put(R.layout.dialog_review, 17);
    layoutIds.put(R.layout.fragment_account_general_info, 18);
    layoutIds.put(R.layout.fragment_account_info_dashboard, 19);
    layoutIds.put(R.layout.fragment_add_money_accounts, 20);
    // fragment_add_money_value gets only one local id, 21, although TagLookup lists two tag
    // strings for it. Folder variants of a layout share its R.layout value and so share its local
    // id. The group method, not this table, tells the variants apart by their tags.
    layoutIds.put(R.layout.fragment_add_money_value, 21);
    layoutIds.put(R.layout.fragment_add_money_web_pay, 22);
    layoutIds.put(R.layout.fragment_add_payment_params, 23);
    layoutIds.put(R.layout.fragment_add_phone_code, 24);
    // Local id 25 falls in the first block: (25 - 1) / 50 = 0. getDataBinder therefore passes it
    // to getBindingGroup1, whose case 25 accepts only the tag "layout/fragment_balance_0" and has
    // no folder variant.
    layoutIds.put(R.layout.fragment_balance, 25);
    layoutIds.put(R.layout.fragment_balance_account, 26);
    layoutIds.put(R.layout.fragment_balance_card_history, 27);
    layoutIds.put(R.layout.fragment_balance_card_history_container, 28);
    layoutIds.put(R.layout.fragment_balance_empty, 29);
    layoutIds.put(R.layout.fragment_balance_filtered_empty, 30);
    // fragment_balance_main has two tag variants, layout-v23 and plain, yet only this one entry.
    // Both variants resolve to local id 31, and case 31 of getBindingGroup1 picks a different
    // binding class for each tag.
    layoutIds.put(R.layout.fragment_balance_main, 31);
    layoutIds.put(R.layout.fragment_busines_settings, 32);
    layoutIds.put(R.layout.fragment_card_data_code, 33);
    layoutIds.put(R.layout.fragment_card_detail, 34);
    layoutIds.put(R.layout.fragment_card_empty, 35);
    layoutIds.put(R.layout.fragment_card_history_transaction_details, 36);
    layoutIds.put(R.layout.fragment_card_limits, 37);
    layoutIds.put(R.layout.fragment_change_password, 38);
    layoutIds.put(R.layout.fragment_change_pin, 39);
    layoutIds.put(R.layout.fragment_checking_status, 40);
    layoutIds.put(R.layout.fragment_choose_account, 41);
    layoutIds.put(R.layout.fragment_compose_new_ticket, 42);
    layoutIds.put(R.layout.fragment_confirm_telegram, 43);
    layoutIds.put(R.layout.fragment_create_pin, 44);
    layoutIds.put(R.layout.fragment_currency_index_full, 45);
    layoutIds.put(R.layout.fragment_dashboard, 46);
    layoutIds.put(R.layout.fragment_dashboard_hello, 47);
    layoutIds.put(R.layout.fragment_deep_link_payment_accounts, 48);
    layoutIds.put(R.layout.fragment_enter_fingerprint, 49);
    // Local id 50 is the last id routed to getBindingGroup1, because (50 - 1) / 50 = 0. The next
    // entry, 51, gives (51 - 1) / 50 = 1 and goes to getBindingGroup2. Adding any layout earlier
    // in this list pushes fragment_enter_pin across that boundary, and its case would then have to
    // move to the second group method.
    layoutIds.put(R.layout.fragment_enter_pin, 50);
    // Local id 51 opens the second block: (51 - 1) / 50 = 1. getBindingGroup2 therefore owns ids
    // 51 through 100, starting with this layout.
    layoutIds.put(R.layout.fragment_fingerprint_hello, 51);
    layoutIds.put(R.layout.fragment_finish_message, 52);
    layoutIds.put(R.layout.fragment_hello, 53);
    layoutIds.put(R.layout.fragment_history, 54);
    layoutIds.put(R.layout.fragment_history_ancient, 55);
    layoutIds.put(R.layout.fragment_history_empty, 56);
    layoutIds.put(R.layout.fragment_history_filter, 57);
    layoutIds.put(R.layout.fragment_history_transaction_details, 58);
    layoutIds.put(R.layout.fragment_history_transactions, 59);
    layoutIds.put(R.layout.fragment_history_transactions_container, 60);
    layoutIds.put(R.layout.fragment_info, 61);
    layoutIds.put(R.layout.fragment_intro1, 62);
    // fragment_intro2 is registered once as local id 63, although three tag strings map to it in
    // TagLookup: a layout-xxhdpi, a layout-xhdpi and a plain one. Case 63 of getBindingGroup2
    // accepts all three.
    layoutIds.put(R.layout.fragment_intro2, 63);
    layoutIds.put(R.layout.fragment_intro3, 64);
    layoutIds.put(R.layout.fragment_login, 65);
    layoutIds.put(R.layout.fragment_main_dashboard, 66);
    layoutIds.put(R.layout.fragment_master_key, 67);
    layoutIds.put(R.layout.fragment_message, 68);
    layoutIds.put(R.layout.fragment_messages, 69);
    layoutIds.put(R.layout.fragment_my_tickets, 70);
    layoutIds.put(R.layout.fragment_no_messages, 71);
    layoutIds.put(R.layout.fragment_no_tickets, 72);
    layoutIds.put(R.layout.fragment_order_card, 73);
    layoutIds.put(R.layout.fragment_password_change, 74);
    layoutIds.put(R.layout.fragment_password_view, 75);
    layoutIds.put(R.layout.fragment_payment, 76);
    layoutIds.put(R.layout.fragment_payout_exchange_accounts, 77);
    layoutIds.put(R.layout.fragment_payout_exchange_internal_accounts, 78);
    layoutIds.put(R.layout.fragment_personal_settings, 79);
    layoutIds.put(R.layout.fragment_personalization_container, 80);
    layoutIds.put(R.layout.fragment_personalization_settings, 81);
    layoutIds.put(R.layout.fragment_photo, 82);
    layoutIds.put(R.layout.fragment_photo_personalization, 83);
    layoutIds.put(R.layout.fragment_recover_password, 84);
    layoutIds.put(R.layout.fragment_recover_secret_word1, 85);
    layoutIds.put(R.layout.fragment_recover_secret_word2, 86);
    layoutIds.put(R.layout.fragment_register_bitcoin, 87);
    layoutIds.put(R.layout.fragment_register_crypto, 88);
    layoutIds.put(R.layout.fragment_register_ethereum, 89);
    layoutIds.put(R.layout.fragment_review_step_one, 90);
    layoutIds.put(R.layout.fragment_review_step_redirect, 91);
    layoutIds.put(R.layout.fragment_review_step_review, 92);
    layoutIds.put(R.layout.fragment_security_settings, 93);
    layoutIds.put(R.layout.fragment_set_email, 94);
    layoutIds.put(R.layout.fragment_set_phone, 95);
    layoutIds.put(R.layout.fragment_set_telegram, 96);
    layoutIds.put(R.layout.fragment_settings, 97);
    layoutIds.put(R.layout.fragment_settings_verification_code, 98);
    layoutIds.put(R.layout.fragment_sign_up, 99);
    // Local id 100 closes the second block: (100 - 1) / 50 = 1. It is handled by the last case of
    // getBindingGroup2.
    layoutIds.put(R.layout.fragment_stock_exchange_active_orders, 100);
    // Local id 101 opens the third block: (101 - 1) / 50 = 2. getBindingGroup3 therefore owns ids
    // 101 through 150.
    layoutIds.put(R.layout.fragment_stock_exchange_currency_select, 101);
    layoutIds.put(R.layout.fragment_stock_exchange_graph, 102);
    layoutIds.put(R.layout.fragment_stock_exchange_history_order, 103);
    layoutIds.put(R.layout.fragment_stock_exchange_main, 104);
    layoutIds.put(R.layout.fragment_stock_exchange_main_container, 105);
    layoutIds.put(R.layout.fragment_stock_exchange_main_order, 106);
    layoutIds.put(R.layout.fragment_stock_exchange_new_order, 107);
    layoutIds.put(R.layout.fragment_stock_exchange_new_order_container, 108);
    layoutIds.put(R.layout.fragment_stock_exchange_new_order_currency_select, 109);
    layoutIds.put(R.layout.fragment_stock_exchange_new_order_history, 110);
    layoutIds.put(R.layout.fragment_stock_exchange_order, 111);
    layoutIds.put(R.layout.fragment_stock_exchange_user_orders, 112);
    layoutIds.put(R.layout.fragment_stock_exhange_active_order, 113);
    layoutIds.put(R.layout.fragment_sub, 114);
    layoutIds.put(R.layout.fragment_templates, 115);
    layoutIds.put(R.layout.fragment_terms_of_use, 116);
    layoutIds.put(R.layout.fragment_ticket_details, 117);
    layoutIds.put(R.layout.fragment_tickets_container, 118);
    layoutIds.put(R.layout.fragment_transfer_accounts, 119);
    layoutIds.put(R.layout.fragment_transfer_completed, 120);
    layoutIds.put(R.layout.fragment_transfer_confirm, 121);
    layoutIds.put(R.layout.fragment_transfer_internal_account, 122);
    // fragment_transfer_payment_check, local id 123, is the only layout in this table besides
    // fragment_intro2 with three tag variants. Here each variant is bound by a different class in
    // case 123 of getBindingGroup3.
    layoutIds.put(R.layout.fragment_transfer_payment_check, 123);
    layoutIds.put(R.layout.fragment_transfer_payment_system, 124);
    layoutIds.put(R.layout.fragment_verification_code, 125);
    layoutIds.put(R.layout.fragment_verification_phone, 126);
    layoutIds.put(R.layout.fragment_verification_status, 127);
    layoutIds.put(R.layout.fragment_verify_card, 128);
    layoutIds.put(R.layout.item_account_dashboard, 129);
    layoutIds.put(R.layout.item_dashboard_trade, 130);
    layoutIds.put(R.layout.item_index_full_currency, 131);
    layoutIds.put(R.layout.item_order_table_header, 132);
    layoutIds.put(R.layout.item_redirect_list, 133);
    layoutIds.put(R.layout.item_stock_exchange_active_order, 134);
    layoutIds.put(R.layout.item_stock_exchange_main_list_header, 135);
    layoutIds.put(R.layout.item_stock_exchange_table, 136);
    layoutIds.put(R.layout.item_stock_exchange_user_orders_list_header, 137);
    layoutIds.put(R.layout.item_stock_exchange_volume, 138);
    layoutIds.put(R.layout.item_trade_field, 139);
    layoutIds.put(R.layout.last_trade_spinner_layout, 140);
    layoutIds.put(R.layout.layout_add_item_two, 141);
    layoutIds.put(R.layout.layout_badge, 142);
    layoutIds.put(R.layout.layout_balance_actions, 143);
    layoutIds.put(R.layout.layout_balance_head_card, 144);
    layoutIds.put(R.layout.layout_balance_head_cards, 145);
    layoutIds.put(R.layout.layout_balance_head_wallet, 146);
    layoutIds.put(R.layout.layout_card_large, 147);
    layoutIds.put(R.layout.layout_card_small, 148);
    layoutIds.put(R.layout.layout_currency_chooser, 149);
    // Local id 150 is the last id in the third block, since (150 - 1) / 50 = 2. The following
    // entry, 151, gives 3 and moves to getBindingGroup4.
    layoutIds.put(R.layout.layout_icon_card, 150);
    // Local id 151 opens the fourth block: (151 - 1) / 50 = 3. It is the first case of
    // getBindingGroup4.
    layoutIds.put(R.layout.layout_icon_wallet, 151);
    layoutIds.put(R.layout.layout_item_account, 152);
    layoutIds.put(R.layout.layout_item_account_balance, 153);
    layoutIds.put(R.layout.layout_item_add_crypto, 154);
    layoutIds.put(R.layout.layout_item_add_source, 155);
    layoutIds.put(R.layout.layout_item_adress, 156);
    layoutIds.put(R.layout.layout_item_attached_file, 157);
    layoutIds.put(R.layout.layout_item_card, 158);
    layoutIds.put(R.layout.layout_item_card_limit, 159);
    layoutIds.put(R.layout.layout_item_card_transaction_history, 160);
    layoutIds.put(R.layout.layout_item_complete_fields, 161);
    layoutIds.put(R.layout.layout_item_date_field, 162);
    layoutIds.put(R.layout.layout_item_description_field, 163);
    layoutIds.put(R.layout.layout_item_file_field, 164);
    layoutIds.put(R.layout.layout_item_message, 165);
    layoutIds.put(R.layout.layout_item_template, 166);
    layoutIds.put(R.layout.layout_item_templates_group, 167);
    layoutIds.put(R.layout.layout_item_text_field, 168);
    layoutIds.put(R.layout.layout_item_ticket, 169);
    layoutIds.put(R.layout.layout_item_ticket_header, 170);
    layoutIds.put(R.layout.layout_item_ticket_message, 171);
    layoutIds.put(R.layout.layout_item_transaction_history, 172);
    layoutIds.put(R.layout.layout_item_two, 173);
    layoutIds.put(R.layout.layout_item_two_badged, 174);
    layoutIds.put(R.layout.layout_item_two_light, 175);
    layoutIds.put(R.layout.layout_loading, 176);
    layoutIds.put(R.layout.layout_loading_empty, 177);
    layoutIds.put(R.layout.layout_payment_text_field, 178);
    layoutIds.put(R.layout.layout_protection, 179);
    layoutIds.put(R.layout.layout_transfer_item_param, 180);
    layoutIds.put(R.layout.stock_exchange_currency_balance, 181);
    layoutIds.put(R.layout.tab_balance_indicator, 182);
    layoutIds.put(R.layout.view_divider, 183);
    layoutIds.put(R.layout.view_edit_field, 184);
    // Local id 185 is the only layout that also has a case in the View[] overload of
    // getDataBinder. In getBindingGroup4 it is bound by wrapping the single root view in a
    // one-element array. Both paths accept the same two tag strings, layout-v23 and plain, and
    // build the same two classes.
    layoutIds.put(R.layout.view_toolbar, 185);
    layoutIds.put(R.layout.wait_dialog_hided_layout, 186);
    // Local id 187 is the highest, and (187 - 1) / 50 = 3 is the largest methodIndex getDataBinder
    // must route. Ids up to 200 would still land in getBindingGroup4. Id 201 would give
    // methodIndex 4, which has no case in the switch, so getDataBinder would return null for it
    // until a fifth group method and case were added.
    layoutIds.put(R.layout.wait_dialog_layout, 187);
  }

  /**
   * Returns the other mappers that are consulted alongside this one. Its only entry is the mapper
   * from androidx.databinding.library.baseAdapters, so lookups are not limited to the layouts
   * registered in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single mapper added below. A new list and a new dependent mapper are built on
    // every call, so no list object is shared between callers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Picks the binding class for a single inflated root view. The layoutId is first translated to a
   * local id. A positive local id selects one of four group methods by integer division, and that
   * method compares the view's tag against the tag strings accepted for the layout. The result is
   * a new binding object, null when the layout is not registered here, or an exception when the
   * layout is registered but the tag is missing or unexpected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layoutId yields 0 here rather than an exception, because SparseIntArray.get
    // returns 0 for an absent key.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive local ids are handled. A value of 0 means this class has no entry for the
    // layout, and control drops to the null return without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // layouts not listed in layoutIds never need a tag.
      final Object tag = view.getTag();
      // A null tag is rejected with a RuntimeException before any group method runs. Without this
      // check every String.equals comparison would return false, and the caller would get the
      // per-layout IllegalArgumentException instead. That would blur the difference between a view
      // with no tag and a view with the wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are handled in groups of 50, one helper method per group.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Routing examples: local id 1 gives (1 - 1) / 50 = 0 and goes to getBindingGroup1, and id
      // 50 also gives 0. Id 51 gives 1 and goes to getBindingGroup2, id 114 gives 2 and goes to
      // getBindingGroup3, and id 187 gives 3 and goes to getBindingGroup4. The switch has no
      // default branch, so any index above 3 falls through to the null return.
      switch(methodIndex) {
        case 0: {
          // Local ids 1 through 50. The local id and the already-checked non-null tag are passed
          // on, so the group method does not repeat the lookup or the null check.
          return getBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Local ids 51 through 100, for example id 67, since (67 - 1) / 50 = 1.
          return getBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          // Local ids 101 through 150, for example id 123, since (123 - 1) / 50 = 2.
          return getBindingGroup3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          // Local ids 151 through 187. These 37 ids use the top block, which has room for thirteen
          // more before a fifth group method would be needed.
          return getBindingGroup4(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layoutId with no entry in layoutIds, or for a methodIndex with no case. Null
    // here means this mapper does not handle the layout; it is not a tag error, since tag errors
    // are thrown above.
    return null;
  }

  /**
   * Handles layouts whose binding is built from several root views at once. Only local id 185 is
   * handled. The choice between its two binding classes depends only on the tag of the first view
   * in the array, and the whole array is passed unchanged to the chosen binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before any table lookup. This guarantees that views[0]
    // below exists, and an empty array is treated like an unknown layout rather than an error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: a layoutId with no entry gives 0 and skips
    // straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read and checked. The tags of the remaining views play
      // no part in choosing the class.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only local id 185 has a case here. Every other registered layout falls out of this switch
      // and gets null from this overload, even with a valid tag. Those layouts are bound only
      // through the single-view overload.
      switch(localizedLayoutId) {
        case 185: {
          // The layout-v23 tag selects BlurToolbarBinding and the plain tag selects
          // ToolbarBinding. Each check compares the entire tag string, so the two branches can
          // never both match and their order does not change the result.
          if ("layout-v23/view_toolbar_0".equals(tag)) {
            return new BlurToolbarBinding(bindingComponent, views);
          }
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, views);
          }
          // A registered layout with an unrecognised tag throws rather than returning null, and
          // the message names the layout and echoes the tag it found. For example,
          // "layout-sw600dp/view_toolbar_0" would end here, because only the v23 and plain tags
          // are listed.
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for null or empty input, for a layoutId with no entry, or for any registered layout
    // other than local id 185.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout value, backed by TagLookup. Several tags map
   * to the same value when a layout has folder variants. The value returned therefore cannot be
   * turned back into a unique tag, and callers who need the variant must keep the tag itself.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reading TagLookup. Under Java's class-initialization rules, the
    // nested class and its map are therefore not built just to answer a null.
    if (tag == null) {
      return 0;
    }
    // The first call that reads tagToLayout triggers TagLookup's static initializer, which fills
    // all 202 entries. Every later call only performs a HashMap.get on the finished map.
    Integer tmpVal = TagLookup.tagToLayout.get(tag);
    // An unknown tag maps to 0, the same value layoutIds returns for an unknown layout, so 0 means
    // "no such layout" in both directions. For example, "layout-sw720dp/fragment_main_dashboard_0"
    // returns the fragment_main_dashboard value. "layout-sw720dp/fragment_login_0" returns 0,
    // because only the plain login tag is listed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts one or more exact tag strings and builds that
   * variant's binding class from the component and the view. Any other tag makes the case throw
   * IllegalArgumentException naming the layout. A tag that is not a String also throws, since
   * String.equals returns false for it.
   */
  private final ViewDataBinding getBindingGroup1(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        // Full path for local id 1: R.layout.activity_choose_theme maps to 1 in layoutIds, and (1
        // - 1) / 50 = 0 selects this method. The tag "layout/activity_choose_theme_0" then matches
        // and produces a SwitcherBinding.
        if ("layout/activity_choose_theme_0".equals(tag)) {
          return new SwitcherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_theme is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_fragment_0".equals(tag)) {
          // FrameBindingImpl is written with its full package name because it is not among the
          // imports. FrameBinding, which is imported and used for local id 80, is a different
          // class.
          return new com.zallevex.databinding.FrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new FrameContainerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainNavBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new AnimationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/card_item_card_limits_0".equals(tag)) {
          return new CardLimitsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item_card_limits is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/card_item_card_type_0".equals(tag)) {
          return new SpinnerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item_card_type is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/card_item_delivery_address_0".equals(tag)) {
          // The tag must match character for character, including the "layout/" folder prefix and
          // the "_0" suffix. A change to either has to be repeated in the matching TagLookup key,
          // or getLayoutId and this check will disagree.
          return new CardItemDeliveryAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item_delivery_address is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/card_item_notifications_0".equals(tag)) {
          return new ContactEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item_notifications is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/card_item_personal_information_0".equals(tag)) {
          return new PersonalInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item_personal_information is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/card_item_resident_address_0".equals(tag)) {
          return new DeliveryAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item_resident_address is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/cross_view_0".equals(tag)) {
          return new DividerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cross_view is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/currency_spinner_0".equals(tag)) {
          return new SpinnerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for currency_spinner is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/currency_spinner_layout_0".equals(tag)) {
          return new CurrencySpinnerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for currency_spinner_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/currency_spnner_dropdown_layout_0".equals(tag)) {
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for currency_spnner_dropdown_layout is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_payment_system_select_currency_0".equals(tag)) {
          return new PaymentSystemCurrencyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_payment_system_select_currency is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_review_0".equals(tag)) {
          return new FrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_account_general_info_0".equals(tag)) {
          return new AccountInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_general_info is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_account_info_dashboard_0".equals(tag)) {
          return new AccountNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_info_dashboard is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_add_money_accounts_0".equals(tag)) {
          return new TransferBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_money_accounts is invalid. Received: " + tag);
      }
      // fragment_add_money_value has a plain and an sw600dp variant, bound by the same class. Both
      // tags are also listed in TagLookup against the same R.layout id.
      case 21: {
        if ("layout/fragment_add_money_value_0".equals(tag)) {
          // Both accepted tags build CurrencyExchangeBinding2, so code that receives the result
          // can rely on a single concrete type for this layout whichever variant was inflated.
          return new CurrencyExchangeBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_add_money_value_0".equals(tag)) {
          return new CurrencyExchangeBinding2(bindingComponent, view);
        }
        // A third variant, such as a layout-sw720dp tag, would reach this throw until a matching
        // check is added here and its tag is added to TagLookup.
        throw new IllegalArgumentException("The tag for fragment_add_money_value is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_add_money_web_pay_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_money_web_pay is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_add_payment_params_0".equals(tag)) {
          return new EditDataBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_payment_params is invalid. Received: " + tag);
      }
      case 24: {
        // fragment_add_phone_code has two variants bound by different classes: the layout-sw600dp
        // tag builds PinPadBinding and the plain tag builds PinCodeBinding3. The checks compare
        // whole strings, so testing the sw600dp tag first cannot shadow the plain one.
        if ("layout-sw600dp/fragment_add_phone_code_0".equals(tag)) {
          return new PinPadBinding(bindingComponent, view);
        }
        if ("layout/fragment_add_phone_code_0".equals(tag)) {
          return new PinCodeBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_phone_code is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_balance_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_balance_account_0".equals(tag)) {
          return new RecyclerViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_account is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_balance_card_history_0".equals(tag)) {
          return new CardRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_card_history is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_balance_card_history_container_0".equals(tag)) {
          return new FrameContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_card_history_container is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_balance_empty_0".equals(tag)) {
          return new AddMoneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_empty is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_balance_filtered_empty_0".equals(tag)) {
          return new LinearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_filtered_empty is invalid. Received: " + tag);
      }
      case 31: {
        // fragment_balance_main binds its layout-v23 variant with FragmentBalanceBinding and its
        // plain variant with BalanceFragmentBinding. Both tags map to the same value in TagLookup,
        // so only this check tells the two variants apart.
        if ("layout-v23/fragment_balance_main_0".equals(tag)) {
          return new FragmentBalanceBinding(bindingComponent, view);
        }
        if ("layout/fragment_balance_main_0".equals(tag)) {
          return new BalanceFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_main is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_busines_settings_0".equals(tag)) {
          return new RecyclerFieldsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_busines_settings is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_card_data_code_0".equals(tag)) {
          return new PinCodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_data_code is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_card_detail_0".equals(tag)) {
          return new CardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_detail is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_card_empty_0".equals(tag)) {
          return new OrderCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_empty is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_card_history_transaction_details_0".equals(tag)) {
          return new RepeatPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_history_transaction_details is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_card_limits_0".equals(tag)) {
          return new CurrencySpinnerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_limits is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case 39: {
        // Here the plain tag is tested before the sw600dp one, the reverse of cases 24, 44 and 50.
        // With exact string comparison the order makes no difference to which class is built.
        if ("layout/fragment_change_pin_0".equals(tag)) {
          return new PinEntryBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_change_pin_0".equals(tag)) {
          // The sw600dp variant of fragment_change_pin gets FragmentChangePinBindingSw600dpImpl, a
          // different class from the plain variant's PinEntryBinding. Callers that need members of
          // only one of them must check the type of the result.
          return new FragmentChangePinBindingSw600dpImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_pin is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_checking_status_0".equals(tag)) {
          return new FragmentCheckingStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checking_status is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_choose_account_0".equals(tag)) {
          return new AccountsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_account is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_compose_new_ticket_0".equals(tag)) {
          return new SupportFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compose_new_ticket is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_confirm_telegram_0".equals(tag)) {
          return new TelegramContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_telegram is invalid. Received: " + tag);
      }
      case 44: {
        // fragment_create_pin builds PinCreateBinding for its layout-sw600dp tag and
        // CreatePinBinding for its plain tag. Both tags are registered in TagLookup against the
        // same value, so either one routes back to this case.
        if ("layout-sw600dp/fragment_create_pin_0".equals(tag)) {
          return new PinCreateBinding(bindingComponent, view);
        }
        if ("layout/fragment_create_pin_0".equals(tag)) {
          return new CreatePinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_pin is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_currency_index_full_0".equals(tag)) {
          return new PaymentSystemsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_currency_index_full is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new CardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_dashboard_hello_0".equals(tag)) {
          return new CardOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_hello is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_deep_link_payment_accounts_0".equals(tag)) {
          return new TransferFormBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deep_link_payment_accounts is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_enter_fingerprint_0".equals(tag)) {
          return new FingerprintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_fingerprint is invalid. Received: " + tag);
      }
      case 50: {
        // Local id 50 is the last id this method owns. Its sw600dp tag builds PinLoginBinding and
        // its plain tag builds LoginPinBinding.
        if ("layout-sw600dp/fragment_enter_pin_0".equals(tag)) {
          return new PinLoginBinding(bindingComponent, view);
        }
        if ("layout/fragment_enter_pin_0".equals(tag)) {
          return new LoginPinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_pin is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder's division never sends such an id
    // here, so this null is a fallback rather than an expected result.
    return null;
  }

  /**
   * Handles local ids 51 to 100 with the same exact-tag pattern as getBindingGroup1: a matching
   * tag builds that variant's binding, and any other tag throws IllegalArgumentException naming
   * the layout.
   */
  private final ViewDataBinding getBindingGroup2(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        // Full path for local id 51: R.layout.fragment_fingerprint_hello maps to 51, and (51 - 1)
        // / 50 = 1 routes it to this method. The tag "layout/fragment_fingerprint_hello_0" then
        // produces a FragmentFingerprintHelloBindingImpl.
        if ("layout/fragment_fingerprint_hello_0".equals(tag)) {
          return new FragmentFingerprintHelloBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fingerprint_hello is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_finish_message_0".equals(tag)) {
          return new MessageDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_message is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_hello_0".equals(tag)) {
          return new RelativeRootBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hello is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new RecyclerListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_history_ancient_0".equals(tag)) {
          return new FilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_ancient is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_history_empty_0".equals(tag)) {
          return new LinearContainerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_empty is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_history_filter_0".equals(tag)) {
          return new FragmentHistoryFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_filter is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_history_transaction_details_0".equals(tag)) {
          return new OperationDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_transaction_details is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_history_transactions_0".equals(tag)) {
          return new RecyclerListBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_transactions is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_history_transactions_container_0".equals(tag)) {
          return new TicketsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_transactions_container is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new MessageDialogImplBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_intro1_0".equals(tag)) {
          return new WelcomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro1 is invalid. Received: " + tag);
      }
      case 63: {
        // fragment_intro2 has three variants, set apart by the layout-xxhdpi, layout-xhdpi and
        // plain folder prefixes, and all three build HeaderBinding2. The separate checks exist
        // only so that each tag is accepted, and any new variant needs its own check here and its
        // own TagLookup entry.
        if ("layout-xxhdpi/fragment_intro2_0".equals(tag)) {
          return new HeaderBinding2(bindingComponent, view);
        }
        if ("layout-xhdpi/fragment_intro2_0".equals(tag)) {
          return new HeaderBinding2(bindingComponent, view);
        }
        if ("layout/fragment_intro2_0".equals(tag)) {
          return new HeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro2 is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_intro3_0".equals(tag)) {
          return new HeaderBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro3 is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case 66: {
        // fragment_main_dashboard builds MainBinding for the plain tag but AccountInfoBinding2 for
        // the layout-sw720dp tag. Code using the result must not assume one concrete type for this
        // layout.
        if ("layout/fragment_main_dashboard_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        if ("layout-sw720dp/fragment_main_dashboard_0".equals(tag)) {
          return new AccountInfoBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_dashboard is invalid. Received: " + tag);
      }
      case 67: {
        // Full path for a tablet tag: getLayoutId("layout-sw600dp/fragment_master_key_0") returns
        // the fragment_master_key value, which maps to 67. Then (67 - 1) / 50 = 1 routes to this
        // method, and the second check below builds a MasterKeyBinding2.
        if ("layout/fragment_master_key_0".equals(tag)) {
          return new MasterKeyBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_master_key_0".equals(tag)) {
          return new MasterKeyBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_master_key is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new MessagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_my_tickets_0".equals(tag)) {
          return new TicketsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_tickets is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_no_messages_0".equals(tag)) {
          return new LinearContainerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_messages is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_no_tickets_0".equals(tag)) {
          return new SwipeRefreshImplBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_tickets is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_order_card_0".equals(tag)) {
          return new CardItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_card is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_password_change_0".equals(tag)) {
          return new PasswordRegistrationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_change is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_password_view_0".equals(tag)) {
          return new FragmentPasswordViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_view is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_payment_0".equals(tag)) {
          return new TransferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_payout_exchange_accounts_0".equals(tag)) {
          return new TransferBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payout_exchange_accounts is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_payout_exchange_internal_accounts_0".equals(tag)) {
          return new AccountsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payout_exchange_internal_accounts is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_personal_settings_0".equals(tag)) {
          return new PersonalFieldsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_settings is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_personalization_container_0".equals(tag)) {
          return new FrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personalization_container is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_personalization_settings_0".equals(tag)) {
          return new FragmentPersonalizationSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personalization_settings is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_photo_0".equals(tag)) {
          return new PersonalizationBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_photo_personalization_0".equals(tag)) {
          return new OnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_personalization is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_recover_password_0".equals(tag)) {
          return new SecretCodeRecoveryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recover_password is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_recover_secret_word1_0".equals(tag)) {
          return new RecoverSecretWordBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recover_secret_word1 is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_recover_secret_word2_0".equals(tag)) {
          return new RecoverSecretWordBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recover_secret_word2 is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_register_bitcoin_0".equals(tag)) {
          return new BitcoinAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_bitcoin is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_register_crypto_0".equals(tag)) {
          return new FragmentRegisterCryptoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_crypto is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_register_ethereum_0".equals(tag)) {
          return new AddressCopyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_ethereum is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_review_step_one_0".equals(tag)) {
          return new RatingDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_step_one is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_review_step_redirect_0".equals(tag)) {
          return new SuccessDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_step_redirect is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_review_step_review_0".equals(tag)) {
          return new RatingFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_step_review is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_security_settings_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_settings is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fragment_set_email_0".equals(tag)) {
          return new FragmentSetEmailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_email is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fragment_set_phone_0".equals(tag)) {
          return new PhoneInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_phone is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/fragment_set_telegram_0".equals(tag)) {
          return new TelegramBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_telegram is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsPreferencesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 98: {
        // fragment_settings_verification_code builds VerificationCodeBinding for the plain tag and
        // VerificationCodeBinding2 for the layout-sw600dp tag. These are two distinct types, as
        // with the other sw600dp pairs in this method.
        if ("layout/fragment_settings_verification_code_0".equals(tag)) {
          return new VerificationCodeBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_settings_verification_code_0".equals(tag)) {
          return new VerificationCodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_verification_code is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/fragment_sign_up_0".equals(tag)) {
          return new SignUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
      }
      case 100: {
        // Local id 100 is the last id this method owns, since (100 - 1) / 50 = 1. Id 101 belongs
        // to getBindingGroup3.
        if ("layout/fragment_stock_exchange_active_orders_0".equals(tag)) {
          return new FragmentStockExchangeActiveOrdersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_active_orders is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100, which getDataBinder's routing never produces for
    // this method.
    return null;
  }

  /**
   * Handles local ids 101 to 150. It follows the same rule as the other group methods: exact tag
   * match or IllegalArgumentException.
   */
  private final ViewDataBinding getBindingGroup3(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      case 101: {
        // Full path for local id 101: R.layout.fragment_stock_exchange_currency_select maps to
        // 101, and (101 - 1) / 50 = 2 routes it to this method. The single accepted tag builds an
        // AppBarToolbarRecyclerBindingImpl.
        if ("layout/fragment_stock_exchange_currency_select_0".equals(tag)) {
          return new AppBarToolbarRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_currency_select is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_stock_exchange_graph_0".equals(tag)) {
          return new ChartBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_graph is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_stock_exchange_history_order_0".equals(tag)) {
          return new TradeTableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_history_order is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_stock_exchange_main_0".equals(tag)) {
          return new StockExchangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_main is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_stock_exchange_main_container_0".equals(tag)) {
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_main_container is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_stock_exchange_main_order_0".equals(tag)) {
          return new StockExchangeOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_main_order is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_stock_exchange_new_order_0".equals(tag)) {
          return new TradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_new_order is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_stock_exchange_new_order_container_0".equals(tag)) {
          return new NewOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_new_order_container is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_stock_exchange_new_order_currency_select_0".equals(tag)) {
          return new FragmentStockExchangeNewOrderCurrencySelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_new_order_currency_select is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_stock_exchange_new_order_history_0".equals(tag)) {
          return new FragmentStockExchangeNewOrderHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_new_order_history is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_stock_exchange_order_0".equals(tag)) {
          return new TradeOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_order is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_stock_exchange_user_orders_0".equals(tag)) {
          return new StockOrdersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exchange_user_orders is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_stock_exhange_active_order_0".equals(tag)) {
          return new FragmentStockExhangeActiveOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_exhange_active_order is invalid. Received: " + tag);
      }
      case 114: {
        // Full path for local id 114: (114 - 1) / 50 = 2 selects this method, and the tag
        // "layout/fragment_sub_0" builds a FragmentSubBindingImpl. Any other tag on a fragment_sub
        // view throws below.
        if ("layout/fragment_sub_0".equals(tag)) {
          return new FragmentSubBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_templates_0".equals(tag)) {
          return new TemplatesGroupsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_terms_of_use_0".equals(tag)) {
          return new TermsOfUseBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_ticket_details_0".equals(tag)) {
          return new TicketConversationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_details is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_tickets_container_0".equals(tag)) {
          return new TicketsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tickets_container is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_transfer_accounts_0".equals(tag)) {
          return new TransferFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_accounts is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_transfer_completed_0".equals(tag)) {
          return new ResultDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_completed is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_transfer_confirm_0".equals(tag)) {
          return new OperationDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_confirm is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_transfer_internal_account_0".equals(tag)) {
          return new WalletsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_internal_account is invalid. Received: " + tag);
      }
      case 123: {
        // fragment_transfer_payment_check accepts three tags and builds a different class for
        // each. The layout-sw600dp tag builds PaymentDetailsBinding2, the layout-sw720dp tag
        // PaymentInfoBinding, and the plain tag PaymentDetailsBinding. Since all three must be
        // listed in TagLookup too, adding a fourth variant means editing both places.
        if ("layout-sw600dp/fragment_transfer_payment_check_0".equals(tag)) {
          return new PaymentDetailsBinding2(bindingComponent, view);
        }
        if ("layout-sw720dp/fragment_transfer_payment_check_0".equals(tag)) {
          return new PaymentInfoBinding(bindingComponent, view);
        }
        if ("layout/fragment_transfer_payment_check_0".equals(tag)) {
          return new PaymentDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_payment_check is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_transfer_payment_system_0".equals(tag)) {
          return new PaymentSystemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_payment_system is invalid. Received: " + tag);
      }
      case 125: {
        // fragment_verification_code builds FragmentVerificationCodeBindingSw600dpImpl for its
        // sw600dp tag and PinVerificationBindingImpl for its plain tag. This follows the same
        // exact-match pattern as the other two-variant cases.
        if ("layout-sw600dp/fragment_verification_code_0".equals(tag)) {
          return new FragmentVerificationCodeBindingSw600dpImpl(bindingComponent, view);
        }
        if ("layout/fragment_verification_code_0".equals(tag)) {
          return new PinVerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_verification_phone_0".equals(tag)) {
          return new ContinueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_phone is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_verification_status_0".equals(tag)) {
          return new VerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_status is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_verify_card_0".equals(tag)) {
          return new VerifyCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_card is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/item_account_dashboard_0".equals(tag)) {
          return new CurrencyBalanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_account_dashboard is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/item_dashboard_trade_0".equals(tag)) {
          return new CryptoTradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_trade is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/item_index_full_currency_0".equals(tag)) {
          return new ItemIndexFullCurrencyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_full_currency is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/item_order_table_header_0".equals(tag)) {
          return new RelativeLayoutItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_table_header is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/item_redirect_list_0".equals(tag)) {
          return new RedirectItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_redirect_list is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/item_stock_exchange_active_order_0".equals(tag)) {
          return new PortfolioItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_exchange_active_order is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/item_stock_exchange_main_list_header_0".equals(tag)) {
          return new PriceRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_exchange_main_list_header is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/item_stock_exchange_table_0".equals(tag)) {
          return new PriceAmountValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_exchange_table is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/item_stock_exchange_user_orders_list_header_0".equals(tag)) {
          return new TableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_exchange_user_orders_list_header is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_stock_exchange_volume_0".equals(tag)) {
          return new VolumeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_exchange_volume is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/item_trade_field_0".equals(tag)) {
          return new FieldRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_field is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/last_trade_spinner_layout_0".equals(tag)) {
          return new LastTradeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for last_trade_spinner_layout is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/layout_add_item_two_0".equals(tag)) {
          return new ItemMoneyCopyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_item_two is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/layout_badge_0".equals(tag)) {
          return new BadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/layout_balance_actions_0".equals(tag)) {
          return new ActionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_balance_actions is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/layout_balance_head_card_0".equals(tag)) {
          return new CardBalanceBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_balance_head_card is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/layout_balance_head_cards_0".equals(tag)) {
          return new MoneyCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_balance_head_cards is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/layout_balance_head_wallet_0".equals(tag)) {
          return new ImageMoneyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_balance_head_wallet is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/layout_card_large_0".equals(tag)) {
          return new BankCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_large is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/layout_card_small_0".equals(tag)) {
          return new CardNumberItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_small is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/layout_currency_chooser_0".equals(tag)) {
          return new CurrencyChevronBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_currency_chooser is invalid. Received: " + tag);
      }
      case 150: {
        // Local id 150 is the last id this method owns, since (150 - 1) / 50 = 2. Id 151 starts
        // getBindingGroup4.
        if ("layout/layout_icon_card_0".equals(tag)) {
          return new ImageTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_icon_card is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150, which the routing in getDataBinder never sends
    // here.
    return null;
  }

  /**
   * Handles local ids 151 to 187, the highest block. Its switch has 37 cases, and only case 185
   * builds its binding from a View array instead of a single view.
   */
  private final ViewDataBinding getBindingGroup4(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      case 151: {
        // Full path for local id 151: R.layout.layout_icon_wallet maps to 151, and (151 - 1) / 50
        // = 3 routes it here. The tag "layout/layout_icon_wallet_0" builds an ImageTitleBinding.
        if ("layout/layout_icon_wallet_0".equals(tag)) {
          return new ImageTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_icon_wallet is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/layout_item_account_0".equals(tag)) {
          return new CurrencyCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_account is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/layout_item_account_balance_0".equals(tag)) {
          return new AccountBalanceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_account_balance is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/layout_item_add_crypto_0".equals(tag)) {
          return new ItemCryptoAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_crypto is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/layout_item_add_source_0".equals(tag)) {
          return new AccountCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_source is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/layout_item_adress_0".equals(tag)) {
          return new AddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_adress is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/layout_item_attached_file_0".equals(tag)) {
          return new LayoutItemAttachedFileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_attached_file is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/layout_item_card_0".equals(tag)) {
          return new SmallCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_card is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/layout_item_card_limit_0".equals(tag)) {
          return new VerificationStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_card_limit is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/layout_item_card_transaction_history_0".equals(tag)) {
          return new TransactionItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_card_transaction_history is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/layout_item_complete_fields_0".equals(tag)) {
          return new CountrySelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_complete_fields is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/layout_item_date_field_0".equals(tag)) {
          return new TextHeaderEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_date_field is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/layout_item_description_field_0".equals(tag)) {
          return new LayoutItemDescriptionFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_description_field is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/layout_item_file_field_0".equals(tag)) {
          return new PassportDocsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_file_field is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/layout_item_message_0".equals(tag)) {
          return new MessageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_message is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/layout_item_template_0".equals(tag)) {
          return new DeletableTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_template is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/layout_item_templates_group_0".equals(tag)) {
          return new TemplateGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_templates_group is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/layout_item_text_field_0".equals(tag)) {
          return new EditFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_text_field is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/layout_item_ticket_0".equals(tag)) {
          return new ItemTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_ticket is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/layout_item_ticket_header_0".equals(tag)) {
          return new TextOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_ticket_header is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/layout_item_ticket_message_0".equals(tag)) {
          return new MessageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_ticket_message is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/layout_item_transaction_history_0".equals(tag)) {
          return new TransactionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_transaction_history is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/layout_item_two_0".equals(tag)) {
          return new TitleDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/layout_item_two_badged_0".equals(tag)) {
          return new ActionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two_badged is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/layout_item_two_light_0".equals(tag)) {
          return new TitleDescriptionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two_light is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new ProgressTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/layout_loading_empty_0".equals(tag)) {
          return new LinearContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_empty is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/layout_payment_text_field_0".equals(tag)) {
          return new TextFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_text_field is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/layout_protection_0".equals(tag)) {
          return new LayoutProtectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_protection is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/layout_transfer_item_param_0".equals(tag)) {
          return new AccountValueEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_transfer_item_param is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/stock_exchange_currency_balance_0".equals(tag)) {
          return new BalanceCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stock_exchange_currency_balance is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/tab_balance_indicator_0".equals(tag)) {
          return new ItemIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_balance_indicator is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/view_divider_0".equals(tag)) {
          return new ViewDividerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_divider is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/view_edit_field_0".equals(tag)) {
          return new EditTextDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_field is invalid. Received: " + tag);
      }
      case 185: {
        // Unlike every other case, both toolbar binding classes are built from a View array, so
        // the single root view is wrapped in a one-element array. The View[] overload of
        // getDataBinder accepts the same two tags for the same two classes. A change to either
        // list must be repeated in the other.
        if ("layout-v23/view_toolbar_0".equals(tag)) {
          return new BlurToolbarBinding(bindingComponent, new View[]{view});
        }
        if ("layout/view_toolbar_0".equals(tag)) {
          return new ToolbarBinding(bindingComponent, new View[]{view});
        }
        // Reached when a view_toolbar view carries any tag other than the layout-v23 or plain one,
        // matching the throw in the View[] overload.
        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/wait_dialog_hided_layout_0".equals(tag)) {
          return new ConstraintRootBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wait_dialog_hided_layout is invalid. Received: " + tag);
      }
      case 187: {
        // Full path for the highest local id: R.layout.wait_dialog_layout maps to 187, and (187 -
        // 1) / 50 = 3 routes it here. The tag "layout/wait_dialog_layout_0" builds a
        // ProgressDialogBinding.
        if ("layout/wait_dialog_layout_0".equals(tag)) {
          return new ProgressDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wait_dialog_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 200. With 187 as the highest registered id,
    // getDataBinder never passes such a value here.
    return null;
  }

  /**
   * Kept in a separate nested class so that, under Java's class-initialization rules, the map is
   * built only when getLayoutId first reads tagToLayout, not when the outer class is loaded. Its
   * keys are the exact tag strings the group methods compare against, so the two must be edited
   * together.
   */
  private static class TagLookup {
    /**
     * Filled once in the static block below and only read afterwards. getLayoutId is its sole
     * reader in this class and calls only get on it.
     */
    static final HashMap<String, Integer> tagToLayout;

    static {
      // The capacity of 202 equals the number of put calls below: one plain tag for each of the
      // 187 layouts, plus 15 extra tags for layouts that have folder variants.
      tagToLayout = new HashMap<String, Integer>(202);
      // Every plain tag has the form "layout/<layout name>_0" and maps to the R.layout value of
      // the same name. That value must match the key used in layoutIds, or getDataBinder will not
      // recognise the id that getLayoutId returns.
      tagToLayout.put("layout/activity_choose_theme_0", R.layout.activity_choose_theme);
      tagToLayout.put("layout/activity_fragment_0", R.layout.activity_fragment);
      tagToLayout.put("layout/activity_intro_0", R.layout.activity_intro);
      tagToLayout.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayout.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayout.put("layout/card_item_card_limits_0", R.layout.card_item_card_limits);
      tagToLayout.put("layout/card_item_card_type_0", R.layout.card_item_card_type);
      tagToLayout.put("layout/card_item_delivery_address_0", R.layout.card_item_delivery_address);
      tagToLayout.put("layout/card_item_notifications_0", R.layout.card_item_notifications);
      tagToLayout.put("layout/card_item_personal_information_0", R.layout.card_item_personal_information);
      tagToLayout.put("layout/card_item_resident_address_0", R.layout.card_item_resident_address);
      tagToLayout.put("layout/cross_view_0", R.layout.cross_view);
      tagToLayout.put("layout/currency_spinner_0", R.layout.currency_spinner);
      tagToLayout.put("layout/currency_spinner_layout_0", R.layout.currency_spinner_layout);
      tagToLayout.put("layout/currency_spnner_dropdown_layout_0", R.layout.currency_spnner_dropdown_layout);
      tagToLayout.put("layout/dialog_payment_system_select_currency_0", R.layout.dialog_payment_system_select_currency);
      tagToLayout.put("layout/dialog_review_0", R.layout.dialog_review);
      tagToLayout.put("layout/fragment_account_general_info_0", R.layout.fragment_account_general_info);
      tagToLayout.put("layout/fragment_account_info_dashboard_0", R.layout.fragment_account_info_dashboard);
      tagToLayout.put("layout/fragment_add_money_accounts_0", R.layout.fragment_add_money_accounts);
      tagToLayout.put("layout/fragment_add_money_value_0", R.layout.fragment_add_money_value);
      // The sw600dp tag maps to the same value as the plain tag on the previous line. Both
      // variants therefore reach local id 21, where case 21 accepts either one.
      tagToLayout.put("layout-sw600dp/fragment_add_money_value_0", R.layout.fragment_add_money_value);
      tagToLayout.put("layout/fragment_add_money_web_pay_0", R.layout.fragment_add_money_web_pay);
      tagToLayout.put("layout/fragment_add_payment_params_0", R.layout.fragment_add_payment_params);
      tagToLayout.put("layout-sw600dp/fragment_add_phone_code_0", R.layout.fragment_add_phone_code);
      tagToLayout.put("layout/fragment_add_phone_code_0", R.layout.fragment_add_phone_code);
      tagToLayout.put("layout/fragment_balance_0", R.layout.fragment_balance);
      tagToLayout.put("layout/fragment_balance_account_0", R.layout.fragment_balance_account);
      tagToLayout.put("layout/fragment_balance_card_history_0", R.layout.fragment_balance_card_history);
      tagToLayout.put("layout/fragment_balance_card_history_container_0", R.layout.fragment_balance_card_history_container);
      tagToLayout.put("layout/fragment_balance_empty_0", R.layout.fragment_balance_empty);
      tagToLayout.put("layout/fragment_balance_filtered_empty_0", R.layout.fragment_balance_filtered_empty);
      // The layout-v23 and plain tags for fragment_balance_main share one value, so getLayoutId
      // gives the same result for both. Only case 31 of getBindingGroup1 separates them into two
      // binding classes.
      tagToLayout.put("layout-v23/fragment_balance_main_0", R.layout.fragment_balance_main);
      tagToLayout.put("layout/fragment_balance_main_0", R.layout.fragment_balance_main);
      tagToLayout.put("layout/fragment_busines_settings_0", R.layout.fragment_busines_settings);
      tagToLayout.put("layout/fragment_card_data_code_0", R.layout.fragment_card_data_code);
      tagToLayout.put("layout/fragment_card_detail_0", R.layout.fragment_card_detail);
      tagToLayout.put("layout/fragment_card_empty_0", R.layout.fragment_card_empty);
      tagToLayout.put("layout/fragment_card_history_transaction_details_0", R.layout.fragment_card_history_transaction_details);
      tagToLayout.put("layout/fragment_card_limits_0", R.layout.fragment_card_limits);
      tagToLayout.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      tagToLayout.put("layout/fragment_change_pin_0", R.layout.fragment_change_pin);
      tagToLayout.put("layout-sw600dp/fragment_change_pin_0", R.layout.fragment_change_pin);
      tagToLayout.put("layout/fragment_checking_status_0", R.layout.fragment_checking_status);
      tagToLayout.put("layout/fragment_choose_account_0", R.layout.fragment_choose_account);
      tagToLayout.put("layout/fragment_compose_new_ticket_0", R.layout.fragment_compose_new_ticket);
      tagToLayout.put("layout/fragment_confirm_telegram_0", R.layout.fragment_confirm_telegram);
      tagToLayout.put("layout-sw600dp/fragment_create_pin_0", R.layout.fragment_create_pin);
      tagToLayout.put("layout/fragment_create_pin_0", R.layout.fragment_create_pin);
      tagToLayout.put("layout/fragment_currency_index_full_0", R.layout.fragment_currency_index_full);
      tagToLayout.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      tagToLayout.put("layout/fragment_dashboard_hello_0", R.layout.fragment_dashboard_hello);
      tagToLayout.put("layout/fragment_deep_link_payment_accounts_0", R.layout.fragment_deep_link_payment_accounts);
      tagToLayout.put("layout/fragment_enter_fingerprint_0", R.layout.fragment_enter_fingerprint);
      tagToLayout.put("layout-sw600dp/fragment_enter_pin_0", R.layout.fragment_enter_pin);
      tagToLayout.put("layout/fragment_enter_pin_0", R.layout.fragment_enter_pin);
      tagToLayout.put("layout/fragment_fingerprint_hello_0", R.layout.fragment_fingerprint_hello);
      tagToLayout.put("layout/fragment_finish_message_0", R.layout.fragment_finish_message);
      tagToLayout.put("layout/fragment_hello_0", R.layout.fragment_hello);
      tagToLayout.put("layout/fragment_history_0", R.layout.fragment_history);
      tagToLayout.put("layout/fragment_history_ancient_0", R.layout.fragment_history_ancient);
      tagToLayout.put("layout/fragment_history_empty_0", R.layout.fragment_history_empty);
      tagToLayout.put("layout/fragment_history_filter_0", R.layout.fragment_history_filter);
      tagToLayout.put("layout/fragment_history_transaction_details_0", R.layout.fragment_history_transaction_details);
      tagToLayout.put("layout/fragment_history_transactions_0", R.layout.fragment_history_transactions);
      tagToLayout.put("layout/fragment_history_transactions_container_0", R.layout.fragment_history_transactions_container);
      tagToLayout.put("layout/fragment_info_0", R.layout.fragment_info);
      tagToLayout.put("layout/fragment_intro1_0", R.layout.fragment_intro1);
      // Three keys, the layout-xxhdpi, layout-xhdpi and plain tags, all map to the fragment_intro2
      // value. Each must also have a matching check in case 63 of getBindingGroup2, or that
      // variant would throw there.
      tagToLayout.put("layout-xxhdpi/fragment_intro2_0", R.layout.fragment_intro2);
      tagToLayout.put("layout-xhdpi/fragment_intro2_0", R.layout.fragment_intro2);
      tagToLayout.put("layout/fragment_intro2_0", R.layout.fragment_intro2);
      tagToLayout.put("layout/fragment_intro3_0", R.layout.fragment_intro3);
      tagToLayout.put("layout/fragment_login_0", R.layout.fragment_login);
      tagToLayout.put("layout/fragment_main_dashboard_0", R.layout.fragment_main_dashboard);
      // The layout-sw720dp variant of fragment_main_dashboard resolves to the same value as the
      // plain variant. Case 66 then builds AccountInfoBinding2 for it instead of MainBinding.
      tagToLayout.put("layout-sw720dp/fragment_main_dashboard_0", R.layout.fragment_main_dashboard);
      tagToLayout.put("layout/fragment_master_key_0", R.layout.fragment_master_key);
      tagToLayout.put("layout-sw600dp/fragment_master_key_0", R.layout.fragment_master_key);
      tagToLayout.put("layout/fragment_message_0", R.layout.fragment_message);
      tagToLayout.put("layout/fragment_messages_0", R.layout.fragment_messages);
      tagToLayout.put("layout/fragment_my_tickets_0", R.layout.fragment_my_tickets);
      tagToLayout.put("layout/fragment_no_messages_0", R.layout.fragment_no_messages);
      tagToLayout.put("layout/fragment_no_tickets_0", R.layout.fragment_no_tickets);
      tagToLayout.put("layout/fragment_order_card_0", R.layout.fragment_order_card);
      tagToLayout.put("layout/fragment_password_change_0", R.layout.fragment_password_change);
      tagToLayout.put("layout/fragment_password_view_0", R.layout.fragment_password_view);
      tagToLayout.put("layout/fragment_payment_0", R.layout.fragment_payment);
      tagToLayout.put("layout/fragment_payout_exchange_accounts_0", R.layout.fragment_payout_exchange_accounts);
      tagToLayout.put("layout/fragment_payout_exchange_internal_accounts_0", R.layout.fragment_payout_exchange_internal_accounts);
      tagToLayout.put("layout/fragment_personal_settings_0", R.layout.fragment_personal_settings);
      tagToLayout.put("layout/fragment_personalization_container_0", R.layout.fragment_personalization_container);
      tagToLayout.put("layout/fragment_personalization_settings_0", R.layout.fragment_personalization_settings);
      tagToLayout.put("layout/fragment_photo_0", R.layout.fragment_photo);
      tagToLayout.put("layout/fragment_photo_personalization_0", R.layout.fragment_photo_personalization);
      tagToLayout.put("layout/fragment_recover_password_0", R.layout.fragment_recover_password);
      tagToLayout.put("layout/fragment_recover_secret_word1_0", R.layout.fragment_recover_secret_word1);
      tagToLayout.put("layout/fragment_recover_secret_word2_0", R.layout.fragment_recover_secret_word2);
      tagToLayout.put("layout/fragment_register_bitcoin_0", R.layout.fragment_register_bitcoin);
      tagToLayout.put("layout/fragment_register_crypto_0", R.layout.fragment_register_crypto);
      tagToLayout.put("layout/fragment_register_ethereum_0", R.layout.fragment_register_ethereum);
      tagToLayout.put("layout/fragment_review_step_one_0", R.layout.fragment_review_step_one);
      tagToLayout.put("layout/fragment_review_step_redirect_0", R.layout.fragment_review_step_redirect);
      tagToLayout.put("layout/fragment_review_step_review_0", R.layout.fragment_review_step_review);
      tagToLayout.put("layout/fragment_security_settings_0", R.layout.fragment_security_settings);
      tagToLayout.put("layout/fragment_set_email_0", R.layout.fragment_set_email);
      tagToLayout.put("layout/fragment_set_phone_0", R.layout.fragment_set_phone);
      tagToLayout.put("layout/fragment_set_telegram_0", R.layout.fragment_set_telegram);
      tagToLayout.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToLayout.put("layout/fragment_settings_verification_code_0", R.layout.fragment_settings_verification_code);
      tagToLayout.put("layout-sw600dp/fragment_settings_verification_code_0", R.layout.fragment_settings_verification_code);
      tagToLayout.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      tagToLayout.put("layout/fragment_stock_exchange_active_orders_0", R.layout.fragment_stock_exchange_active_orders);
      tagToLayout.put("layout/fragment_stock_exchange_currency_select_0", R.layout.fragment_stock_exchange_currency_select);
      tagToLayout.put("layout/fragment_stock_exchange_graph_0", R.layout.fragment_stock_exchange_graph);
      tagToLayout.put("layout/fragment_stock_exchange_history_order_0", R.layout.fragment_stock_exchange_history_order);
      tagToLayout.put("layout/fragment_stock_exchange_main_0", R.layout.fragment_stock_exchange_main);
      tagToLayout.put("layout/fragment_stock_exchange_main_container_0", R.layout.fragment_stock_exchange_main_container);
      tagToLayout.put("layout/fragment_stock_exchange_main_order_0", R.layout.fragment_stock_exchange_main_order);
      tagToLayout.put("layout/fragment_stock_exchange_new_order_0", R.layout.fragment_stock_exchange_new_order);
      tagToLayout.put("layout/fragment_stock_exchange_new_order_container_0", R.layout.fragment_stock_exchange_new_order_container);
      tagToLayout.put("layout/fragment_stock_exchange_new_order_currency_select_0", R.layout.fragment_stock_exchange_new_order_currency_select);
      tagToLayout.put("layout/fragment_stock_exchange_new_order_history_0", R.layout.fragment_stock_exchange_new_order_history);
      tagToLayout.put("layout/fragment_stock_exchange_order_0", R.layout.fragment_stock_exchange_order);
      tagToLayout.put("layout/fragment_stock_exchange_user_orders_0", R.layout.fragment_stock_exchange_user_orders);
      tagToLayout.put("layout/fragment_stock_exhange_active_order_0", R.layout.fragment_stock_exhange_active_order);
      tagToLayout.put("layout/fragment_sub_0", R.layout.fragment_sub);
      tagToLayout.put("layout/fragment_templates_0", R.layout.fragment_templates);
      tagToLayout.put("layout/fragment_terms_of_use_0", R.layout.fragment_terms_of_use);
      tagToLayout.put("layout/fragment_ticket_details_0", R.layout.fragment_ticket_details);
      tagToLayout.put("layout/fragment_tickets_container_0", R.layout.fragment_tickets_container);
      tagToLayout.put("layout/fragment_transfer_accounts_0", R.layout.fragment_transfer_accounts);
      tagToLayout.put("layout/fragment_transfer_completed_0", R.layout.fragment_transfer_completed);
      tagToLayout.put("layout/fragment_transfer_confirm_0", R.layout.fragment_transfer_confirm);
      tagToLayout.put("layout/fragment_transfer_internal_account_0", R.layout.fragment_transfer_internal_account);
      // Three keys for fragment_transfer_payment_check, the sw600dp, sw720dp and plain tags, all
      // resolve to one value and so to local id 123. Case 123 of getBindingGroup3 builds a
      // distinct class for each.
      tagToLayout.put("layout-sw600dp/fragment_transfer_payment_check_0", R.layout.fragment_transfer_payment_check);
      tagToLayout.put("layout-sw720dp/fragment_transfer_payment_check_0", R.layout.fragment_transfer_payment_check);
      tagToLayout.put("layout/fragment_transfer_payment_check_0", R.layout.fragment_transfer_payment_check);
      tagToLayout.put("layout/fragment_transfer_payment_system_0", R.layout.fragment_transfer_payment_system);
      tagToLayout.put("layout-sw600dp/fragment_verification_code_0", R.layout.fragment_verification_code);
      tagToLayout.put("layout/fragment_verification_code_0", R.layout.fragment_verification_code);
      tagToLayout.put("layout/fragment_verification_phone_0", R.layout.fragment_verification_phone);
      tagToLayout.put("layout/fragment_verification_status_0", R.layout.fragment_verification_status);
      tagToLayout.put("layout/fragment_verify_card_0", R.layout.fragment_verify_card);
      tagToLayout.put("layout/item_account_dashboard_0", R.layout.item_account_dashboard);
      tagToLayout.put("layout/item_dashboard_trade_0", R.layout.item_dashboard_trade);
      tagToLayout.put("layout/item_index_full_currency_0", R.layout.item_index_full_currency);
      tagToLayout.put("layout/item_order_table_header_0", R.layout.item_order_table_header);
      tagToLayout.put("layout/item_redirect_list_0", R.layout.item_redirect_list);
      tagToLayout.put("layout/item_stock_exchange_active_order_0", R.layout.item_stock_exchange_active_order);
      tagToLayout.put("layout/item_stock_exchange_main_list_header_0", R.layout.item_stock_exchange_main_list_header);
      tagToLayout.put("layout/item_stock_exchange_table_0", R.layout.item_stock_exchange_table);
      tagToLayout.put("layout/item_stock_exchange_user_orders_list_header_0", R.layout.item_stock_exchange_user_orders_list_header);
      tagToLayout.put("layout/item_stock_exchange_volume_0", R.layout.item_stock_exchange_volume);
      tagToLayout.put("layout/item_trade_field_0", R.layout.item_trade_field);
      tagToLayout.put("layout/last_trade_spinner_layout_0", R.layout.last_trade_spinner_layout);
      tagToLayout.put("layout/layout_add_item_two_0", R.layout.layout_add_item_two);
      tagToLayout.put("layout/layout_badge_0", R.layout.layout_badge);
      tagToLayout.put("layout/layout_balance_actions_0", R.layout.layout_balance_actions);
      tagToLayout.put("layout/layout_balance_head_card_0", R.layout.layout_balance_head_card);
      tagToLayout.put("layout/layout_balance_head_cards_0", R.layout.layout_balance_head_cards);
      tagToLayout.put("layout/layout_balance_head_wallet_0", R.layout.layout_balance_head_wallet);
      tagToLayout.put("layout/layout_card_large_0", R.layout.layout_card_large);
      tagToLayout.put("layout/layout_card_small_0", R.layout.layout_card_small);
      tagToLayout.put("layout/layout_currency_chooser_0", R.layout.layout_currency_chooser);
      tagToLayout.put("layout/layout_icon_card_0", R.layout.layout_icon_card);
      tagToLayout.put("layout/layout_icon_wallet_0", R.layout.layout_icon_wallet);
      tagToLayout.put("layout/layout_item_account_0", R.layout.layout_item_account);
      tagToLayout.put("layout/layout_item_account_balance_0", R.layout.layout_item_account_balance);
      tagToLayout.put("layout/layout_item_add_crypto_0", R.layout.layout_item_add_crypto);
      tagToLayout.put("layout/layout_item_add_source_0", R.layout.layout_item_add_source);
      tagToLayout.put("layout/layout_item_adress_0", R.layout.layout_item_adress);
      tagToLayout.put("layout/layout_item_attached_file_0", R.layout.layout_item_attached_file);
      tagToLayout.put("layout/layout_item_card_0", R.layout.layout_item_card);
      tagToLayout.put("layout/layout_item_card_limit_0", R.layout.layout_item_card_limit);
      tagToLayout.put("layout/layout_item_card_transaction_history_0", R.layout.layout_item_card_transaction_history);
      tagToLayout.put("layout/layout_item_complete_fields_0", R.layout.layout_item_complete_fields);
      tagToLayout.put("layout/layout_item_date_field_0", R.layout.layout_item_date_field);
      tagToLayout.put("layout/layout_item_description_field_0", R.layout.layout_item_description_field);
      tagToLayout.put("layout/layout_item_file_field_0", R.layout.layout_item_file_field);
      tagToLayout.put("layout/layout_item_message_0", R.layout.layout_item_message);
      tagToLayout.put("layout/layout_item_template_0", R.layout.layout_item_template);
      tagToLayout.put("layout/layout_item_templates_group_0", R.layout.layout_item_templates_group);
      tagToLayout.put("layout/layout_item_text_field_0", R.layout.layout_item_text_field);
      tagToLayout.put("layout/layout_item_ticket_0", R.layout.layout_item_ticket);
      tagToLayout.put("layout/layout_item_ticket_header_0", R.layout.layout_item_ticket_header);
      tagToLayout.put("layout/layout_item_ticket_message_0", R.layout.layout_item_ticket_message);
      tagToLayout.put("layout/layout_item_transaction_history_0", R.layout.layout_item_transaction_history);
      tagToLayout.put("layout/layout_item_two_0", R.layout.layout_item_two);
      tagToLayout.put("layout/layout_item_two_badged_0", R.layout.layout_item_two_badged);
      tagToLayout.put("layout/layout_item_two_light_0", R.layout.layout_item_two_light);
      tagToLayout.put("layout/layout_loading_0", R.layout.layout_loading);
      tagToLayout.put("layout/layout_loading_empty_0", R.layout.layout_loading_empty);
      tagToLayout.put("layout/layout_payment_text_field_0", R.layout.layout_payment_text_field);
      tagToLayout.put("layout/layout_protection_0", R.layout.layout_protection);
      tagToLayout.put("layout/layout_transfer_item_param_0", R.layout.layout_transfer_item_param);
      tagToLayout.put("layout/stock_exchange_currency_balance_0", R.layout.stock_exchange_currency_balance);
      tagToLayout.put("layout/tab_balance_indicator_0", R.layout.tab_balance_indicator);
      tagToLayout.put("layout/view_divider_0", R.layout.view_divider);
      tagToLayout.put("layout/view_edit_field_0", R.layout.view_edit_field);
      // Both view_toolbar tags map to one value, which layoutIds turns into 185. Both
      // getDataBinder overloads accept these two tags for that id.
      tagToLayout.put("layout-v23/view_toolbar_0", R.layout.view_toolbar);
      tagToLayout.put("layout/view_toolbar_0", R.layout.view_toolbar);
      tagToLayout.put("layout/wait_dialog_hided_layout_0", R.layout.wait_dialog_hided_layout);
      // Last of the 202 entries. A new layout needs a key here, an entry in layoutIds and a case
      // in the matching group method before it can be bound.
      tagToLayout.put("layout/wait_dialog_layout_0", R.layout.wait_dialog_layout);
    }
  }
}
