/*
 * Declares the client's remote actions as annotated interface methods: each names an action with
 * @ActionName, maps arguments to request parameters with @Param or sends a whole object or raw
 * bytes through @Body, and returns an ApiCall typed with the expected response model. Many actions
 * are declared several times with different parameter sets, so one action name can yield different
 * response types. ApiCall's constructor and complete method are package-private, so whatever
 * creates and finishes these calls must live in this package; callers only attach an ApiCallback
 * to receive the error, value and Response.
 */
package com.zallevex.api;

import com.zallevex.api.annotation.ActionName;
import com.zallevex.api.annotation.Body;
import com.zallevex.api.annotation.ContentType;
import com.zallevex.api.annotation.Param;
import com.zallevex.model.AccountInfo;
import com.zallevex.model.AddCryptoResponse;
import com.zallevex.model.AddTicketMessageResponse;
import com.zallevex.model.AddTicketResponse;
import com.zallevex.model.AddToBalanceResponse;
import com.zallevex.model.AppendPayload;
import com.zallevex.model.AuthResponse;
import com.zallevex.model.BindTelegramResponse;
import com.zallevex.model.CardBalancesResponse;
import com.zallevex.model.CardLimitsResponse;
import com.zallevex.model.ComposeTicketRequest;
import com.zallevex.model.Currency;
import com.zallevex.model.DataForCache;
import com.zallevex.model.ExchangeRateResponse;
import com.zallevex.model.HistoryDetailResponse;
import com.zallevex.model.HistoryRequest;
import com.zallevex.model.HistoryResponse;
import com.zallevex.model.LogoutResponse;
import com.zallevex.model.MessageResponse;
import com.zallevex.model.MessageResponse2;
import com.zallevex.model.NewBalanceResponse;
import com.zallevex.model.OrderCardRequest;
import com.zallevex.model.OrderCardResponse;
import com.zallevex.model.OrderData;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PayForCardResponse;
import com.zallevex.model.ZallevexCardOrderOptionsResponse;
import com.zallevex.model.PaymentCheckResponse;
import com.zallevex.model.PaymentFeesNewCard;
import com.zallevex.model.PaymentFeesResponse;
import com.zallevex.model.PaymentOrderRequest;
import com.zallevex.model.PaymentRequest;
import com.zallevex.model.PaymentResponse;
import com.zallevex.model.PaymentSystemTemplatesResponse;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.PayoutExchangeGetFeeRevisionRequest;
import com.zallevex.model.PayoutExchangeGiveFeeRevisionRequest;
import com.zallevex.model.PayoutExchangePairResponse;
import com.zallevex.model.PayoutExchangePairRevisionResponse;
import com.zallevex.model.PayoutExchangeRevisionRequest;
import com.zallevex.model.PayoutExchangeRevisionResponse;
import com.zallevex.model.PayoutRequest;
import com.zallevex.model.PayoutResponse;
import com.zallevex.model.PersonalizationFieldsResponse;
import com.zallevex.model.PersonalizationResponse;
import com.zallevex.model.PersonalizationStatusResponse;
import com.zallevex.model.RecoverPasswordResponse;
import com.zallevex.model.RecoverSecretWordRequest;
import com.zallevex.model.RegisterStep1Response;
import com.zallevex.model.RegisterStep2Response;
import com.zallevex.model.RegisterStep3Response;
import com.zallevex.model.ResponseBase;
import com.zallevex.model.SecuritySettingsResponse;
import com.zallevex.model.SetSecuritySettingsRequest;
import com.zallevex.model.SimpleResponse;
import com.zallevex.model.SimpleSuccessableResponse;
import com.zallevex.model.StockExchangeActiveOrdersResponse;
import com.zallevex.model.StockExchangeGraphResponse;
import com.zallevex.model.StockExchangeOrderFeeResponse;
import com.zallevex.model.StockExchangeOrderResponce;
import com.zallevex.model.StockExchangeResponse;
import com.zallevex.model.SupportServicesResponse;
import com.zallevex.model.TemplatesResponse;
import com.zallevex.model.TicketDetailsResponse;
import com.zallevex.model.TicketsRequest;
import com.zallevex.model.TicketsResponse;
import com.zallevex.model.ValidateSessionResponse;
import com.zallevex.model.VerifyCardRequest;
import com.zallevex.model.VerifyCardResponse;
import com.zallevex.model.bindPhone.BindPhoneResponse;
import com.zallevex.model.cryptGetAddress.CryptGetAddressResponse;
import com.zallevex.model.BalanceResponse;
import com.zallevex.model.DetailResponse;
import com.zallevex.model.paymentInfo.PaymentInfoRequest;
import com.zallevex.model.paymentInfo.PaymentInfoResponse;
import com.zallevex.model.paymentInfo.PaymentTotalRequest;

import java.math.BigDecimal;

/**
 * Actions of the Zallevex API.
 */
public interface ZallevexApi {

  /**
   * First of three passwordRecovery variants: this one sends only code_restore, while the next two
   * send login and secret_word plus either a push code or a captcha answer.
   */
  @ActionName("passwordRecovery")
  ApiCall<RecoverPasswordResponse> recoverPassword(@Param("code_restore") String code);

  /**
   * Unlike the other recovery methods, this sends the request object as the body instead of
   * separate parameters, and reads SupportServicesResponse rather than RecoverPasswordResponse.
   */
  @ActionName("secretWordRecovery")
  ApiCall<SupportServicesResponse> recoverBySecretWord(@Body RecoverSecretWordRequest request);

  @ActionName("passwordRecovery")
  ApiCall<RecoverPasswordResponse> recoverPasswordByLogin(
      @Param(value = "login") String login,
      @Param(value = "secret_word") String secretWord,
      @Param(value = "push_code") String pushCode);

  @ActionName("passwordRecovery")
  ApiCall<RecoverPasswordResponse> recoverPasswordWithCaptcha(
      @Param(value = "login") String login,
      @Param(value = "secret_word") String secretWord,
      @Param(value = "g-recaptcha-response") String captchaResponse);

  /**
   * supportWithoutAuth is reached either with a captcha answer here or with a push code in
   * supportWithPushCode; both read SupportServicesResponse, so the caller picks the variant by
   * which proof it holds.
   */
  @ActionName("supportWithoutAuth")
  ApiCall<SupportServicesResponse> supportWithoutAuth(
      @Param(value = "g-recaptcha-response") String captchaResponse);

  @ActionName("supportWithoutAuth")
  ApiCall<SupportServicesResponse> supportWithPushCode(
      @Param(value = "push_code") String pushCode);

  /**
   * Four authorization variants share one action and the AuthResponse type; this one passes a
   * value under security_code, while the captcha and push-code variants send a get_security_code
   * flag instead.
   */
  @ActionName("authorization")
  ApiCall<AuthResponse> authorize(
      @Param(value = "login") String login,
      @Param(value = "password") String password,
      @Param(value = "security_code") String secretToken,
      @Param(value = "device_id") String deviceId);

  /**
   * Differs from authorize by carrying a captcha answer and the boolean get_security_code flag in
   * place of the security code value.
   */
  @ActionName("authorization")
  ApiCall<AuthResponse> authorizeWithCaptcha(
      @Param(value = "login") String login,
      @Param(value = "password") String password,
      @Param(value = "g-recaptcha-response") String captchaResponse,
      @Param(value = "get_security_code") boolean isSecretTokenRequired,
      @Param(value = "device_id") String deviceId);

  /**
   * Needs no login or password: it sends only the auth_code value and a saved IP under
   * security_ip.
   */
  @ActionName("authorization")
  ApiCall<AuthResponse> authorizeWithCode(
      @Param(value = "auth_code") String providerToken,
      @Param(value = "security_ip") String savedIp);

  /**
   * Same parameters, in the same order, as authorizeWithCaptcha except that push_code replaces
   * g-recaptcha-response.
   */
  @ActionName("authorization")
  ApiCall<AuthResponse> authorizeWithPushCode(
      @Param(value = "login") String login,
      @Param(value = "password") String password,
      @Param(value = "push_code") String pushCode,
      @Param(value = "get_security_code") boolean isSecretTokenRequired,
      @Param(value = "device_id") String deviceId);

  /**
   * Registration spans four methods on one action: the email goes with a captcha answer here or a
   * push code in registerStep1, and later calls send without_confirmation or code instead.
   */
  @ActionName("registration")
  ApiCall<RegisterStep1Response> registerWithCaptcha(
      @Param(value = "email") String login,
      @Param(value = "g-recaptcha-response") String captchaResponse);

  @ActionName("registration")
  ApiCall<RegisterStep1Response> registerStep1(
      @Param(value = "email") String login,
      @Param(value = "push_code") String pushCode);

  /**
   * The Java parameter resetSecret is sent under the key without_confirmation; the reply type
   * matches confirmRegistration's.
   */
  @ActionName("registration")
  ApiCall<RegisterStep2Response> registerWithoutConfirmation(
      @Param(value = "without_confirmation") String resetSecret);

  @ActionName("registration")
  ApiCall<RegisterStep2Response> confirmRegistration(@Param("code") String accountCode);

  @ActionName("authCheck")
  ApiCall<ValidateSessionResponse> checkAuth();

  @ActionName("logout")
  ApiCall<LogoutResponse> logout();

  /**
   * passwordChange is declared twice: this variant adds secret_word and reads
   * RegisterStep3Response, while updatePassword sends only pass and passnew and reads
   * SimpleResponse. The argument order differs between them: new password first here, old password
   * first there.
   */
  @ActionName("passwordChange")
  ApiCall<RegisterStep3Response> changePassword(
      @Param(value = "passnew") String newPassword,
      @Param(value = "pass") String oldPassword,
      @Param(value = "secret_word") String secretWord);

  @ActionName("info")
  ApiCall<AccountInfo> getAccountInfo();

  @ActionName("passwordChange")
  ApiCall<SimpleResponse> updatePassword(
      @Param(value = "pass") String oldPassword,
      @Param(value = "passnew") String newPassword);

  @ActionName("balance")
  ApiCall<NewBalanceResponse> getBalance();

  /**
   * history is declared three ways: no filter here, a HistoryRequest body in getFilteredHistory,
   * and a single id in getHistoryDetail, which reads HistoryDetailResponse instead.
   */
  @ActionName("history")
  ApiCall<HistoryResponse> getHistory();

  /**
   * Both pay-system lookups pass a Currency under curr_pay; getPayoutPaySystemsList and
   * getPaymentPaySystemsList call the same actions with no currency at all.
   */
  @ActionName("payoutGetPaySystems")
  ApiCall<PaymentSystemsResponse> getPayoutPaySystems(
      @Param(value = "curr_pay") Currency currency);

  @ActionName("paymentGetPaySystems")
  ApiCall<PaymentSystemsResponse> getPaymentPaySystems(
      @Param(value = "curr_pay") Currency currency);

  /**
   * Amounts are BigDecimal, so a sum such as 10.05 is held exactly rather than as the nearest
   * double; the same holds for the sum, price, total, amount and course parameters below.
   */
  @ActionName("paymentGetFees")
  ApiCall<PaymentFeesResponse> getPaymentFees(
      @Param(value = "sum") BigDecimal sum,
      @Param(value = "curr") Currency currency);

  /**
   * Adding psId to paymentGetFees changes the expected reply type to PaymentFeesNewCard, while the
   * reverse variant below reads PaymentFeesResponse again.
   */
  @ActionName("paymentGetFees")
  ApiCall<PaymentFeesNewCard> getPaymentFeesForSystem(
      @Param(value = "sum") BigDecimal sum,
      @Param(value = "curr") Currency currency,
      @Param(value = "psId") String paymentSystemId);

  /**
   * Here breverse is a String, whereas getPayoutFeesFull passes the same key as a Boolean, so the
   * caller chooses its exact text.
   */
  @ActionName("paymentGetFees")
  ApiCall<PaymentFeesResponse> getPaymentFeesWithReverse(
      @Param(value = "sum") BigDecimal sum,
      @Param(value = "curr") Currency currencyFrom,
      @Param(value = "psId") String paymentSystemId,
      @Param(value = "breverse") String reverse,
      @Param(value = "breverse_curr") Currency currencyTo);

  /**
   * payoutGetFees has three shapes: sum and currency here, a PaymentTotalRequest body in
   * getPayoutFees, and the full set with psId, reverse fields and fee_0 in getPayoutFeesFull.
   */
  @ActionName("payoutGetFees")
  ApiCall<PaymentFeesResponse> getPayoutFeesBySum(
      @Param(value = "sum") BigDecimal sum,
      @Param(value = "curr") Currency currency);

  @ActionName("payoutGetFees")
  ApiCall<PaymentFeesResponse> getPayoutFees(@Body PaymentTotalRequest paymentRequest);

  /**
   * Uses boxed Boolean for isReverse and fee_0, so unlike the primitive boolean parameters
   * elsewhere these can be passed as null.
   */
  @ActionName("payoutGetFees")
  ApiCall<PaymentFeesResponse> getPayoutFeesFull(
      @Param(value = "sum") BigDecimal sum,
      @Param(value = "curr") Currency currencyFrom,
      @Param(value = "psId") String paymentSystemId,
      @Param(value = "breverse") Boolean isReverse,
      @Param(value = "breverse_curr") Currency currencyTo,
      @Param(value = "fee_0") Boolean fee_0);

  @ActionName("payout")
  ApiCall<PayoutResponse> createPayout(@Body PayoutRequest payoutRequest);

  @ActionName("history")
  ApiCall<HistoryResponse> getFilteredHistory(@Body HistoryRequest filter);

  /**
   * The card order id goes under the generic key id, the same key used by the message, history and
   * trade lookups.
   */
  @ActionName("payZallevexCard")
  ApiCall<PayForCardResponse> payForCard(@Param(value = "id") String cardOrderId);

  @ActionName("verificationZallevexCard")
  ApiCall<VerifyCardResponse> verifyZallevexCard(@Body VerifyCardRequest body);

  ApiCall<VerifyCardResponse> uploadCardVerificationFile(
      @ContentType String contentType,
      @Body(raw = true) byte[] image);

  /**
   * messages is declared three ways: no arguments reads MessageResponse, an id reads
   * MessageResponse2, and an AppendPayload body reads MessageResponse again.
   */
  @ActionName("messages")
  ApiCall<MessageResponse> getMessages();

  @ActionName("messages")
  ApiCall<MessageResponse2> getMessageById(@Param("id") String messageId);

  @ActionName("messages")
  ApiCall<MessageResponse> sendMessage(@Body AppendPayload appendPayload);

  /**
   * personalizationFields and personalizationFieldsFiles are separate actions that both read
   * PersonalizationFieldsResponse.
   */
  @ActionName("personalizationFields")
  ApiCall<PersonalizationFieldsResponse> getPersonalizationFields();

  @ActionName("personalizationFieldsFiles")
  ApiCall<PersonalizationFieldsResponse> getPersonalizationFilesFields();

  ApiCall<PersonalizationResponse> uploadPersonalizationFile(
      @ContentType String contentType,
      @Body(raw = true) byte[] image);

  @ActionName("personalizationCheck")
  ApiCall<PersonalizationStatusResponse> checkPersonalization();

  /**
   * payment, paymentInfo and paymentCheck each take a single body object rather than separate
   * parameters, checkPayment passing OrderData.
   */
  @ActionName("payment")
  ApiCall<AddToBalanceResponse> addToBalance(@Body PaymentOrderRequest paymentOrderRequest);

  @ActionName("paymentInfo")
  ApiCall<PaymentInfoResponse> getPaymentInfo(@Body PaymentInfoRequest request);

  @ActionName("paymentCheck")
  ApiCall<PaymentCheckResponse> checkPayment(@Body OrderData orderData);

  /**
   * optionZallevexCard and limitZallevexCard take no arguments, unlike orderZallevexCard, which
   * sends an OrderCardRequest body.
   */
  @ActionName("optionZallevexCard")
  ApiCall<ZallevexCardOrderOptionsResponse> getCardOrderOptions();

  @ActionName("limitZallevexCard")
  ApiCall<CardLimitsResponse> getCardLimits();

  @ActionName("addZallevexCard")
  ApiCall<OrderCardResponse> orderZallevexCard(@Body OrderCardRequest request);

  @ActionName("payoutGetPaySystems")
  ApiCall<PaymentSystemsResponse> getPayoutPaySystemsList();

  @ActionName("paymentPay")
  ApiCall<PaymentResponse> sendPayment(@Body PaymentRequest paymentRequest);

  /**
   * Both values travel as plain parameters id and code, and the reply is read only as
   * SimpleResponse.
   */
  @ActionName("getTransferWithProtection")
  ApiCall<SimpleResponse> getTransferWithProtection(
      @Param(value = "id") String id,
      @Param(value = "code") String code);

  /**
   * getTemplatesPS is called with no id to read TemplatesResponse, or with idPS in
   * getPaymentSystemTemplates to read PaymentSystemTemplatesResponse.
   */
  @ActionName("getTemplatesPS")
  ApiCall<TemplatesResponse> getTemplatesPS();

  @ActionName("getTemplatesPS")
  ApiCall<PaymentSystemTemplatesResponse> getPaymentSystemTemplates(
      @Param(value = "idPS") String paymentSystemId);

  /**
   * The template id is sent under the upper-case key HASH together with idPS.
   */
  @ActionName("deleteTemplatesPS")
  ApiCall<SimpleSuccessableResponse> deletePaymentTemplate(
      @Param(value = "idPS") String paymentSystemId,
      @Param(value = "HASH") String id);

  @ActionName("listZallevexCardFull")
  ApiCall<CardBalancesResponse> getCardBalances();

  @ActionName("history")
  ApiCall<HistoryDetailResponse> getHistoryDetail(@Param(value = "id") String id);

  /**
   * Settings are written through securitySave with a body and read through the separate security
   * action.
   */
  @ActionName("securitySave")
  ApiCall<SimpleResponse> saveSecuritySettings(
      @Body SetSecuritySettingsRequest request);

  @ActionName("security")
  ApiCall<SecuritySettingsResponse> getSecuritySettings();

  /**
   * pushSetToken sends one token string while pushGetCode takes nothing; both read
   * SimpleSuccessableResponse.
   */
  @ActionName("pushSetToken")
  ApiCall<SimpleSuccessableResponse> setPushToken(@Param(value = "token") String token);

  @ActionName("pushGetCode")
  ApiCall<SimpleSuccessableResponse> getPushCode();

  @ActionName("exchange")
  ApiCall<PayoutExchangeRevisionResponse> exchange(@Body PayoutExchangeRevisionRequest request);

  /**
   * exchangerGetPairs and exchangeGetPairs differ by one letter and read different response types.
   */
  @ActionName("exchangerGetPairs")
  ApiCall<PayoutExchangePairResponse> getExchangerPairs();

  @ActionName("exchangeGetPairs")
  ApiCall<PayoutExchangePairRevisionResponse> getExchangePairs();

  /**
   * exchangeFee accepts either a PayoutExchangeGetFeeRevisionRequest or a
   * PayoutExchangeGiveFeeRevisionRequest body, both answered with ExchangeRateResponse.
   */
  @ActionName("exchangeFee")
  ApiCall<ExchangeRateResponse> getExchangeFee(@Body PayoutExchangeGetFeeRevisionRequest request);

  @ActionName("exchangeFee")
  ApiCall<ExchangeRateResponse> getGiveExchangeFee(
      @Body PayoutExchangeGiveFeeRevisionRequest request);

  ApiCall<SimpleSuccessableResponse> uploadSuccessFile(
      @ContentType String contentType,
      @Body(raw = true) byte[] image);

  @ActionName("getDataForCache")
  ApiCall<DataForCache> getDataForCache();

  /**
   * The market methods below name a pair through curr_out and curr_in as Currency values and add
   * amount, total, price or course as BigDecimal.
   */
  @ActionName("trade")
  ApiCall<StockExchangeResponse> getTrade(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn);

  /**
   * tradeBuyFee is asked by total here or by amount in getBuyFeeByAmount; tradeSellFee has the
   * same amount and total variants, each with price and pair.
   */
  @ActionName("tradeBuyFee")
  ApiCall<StockExchangeOrderFeeResponse> getBuyFee(
      @Param(value = "total") BigDecimal total,
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "price") BigDecimal price,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeBuyFee")
  ApiCall<StockExchangeOrderFeeResponse> getBuyFeeByAmount(
      @Param(value = "amount") BigDecimal amount,
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "price") BigDecimal price,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeSellFee")
  ApiCall<StockExchangeOrderFeeResponse> getSellFee(
      @Param(value = "amount") BigDecimal amount,
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "price") BigDecimal price,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeSellFee")
  ApiCall<StockExchangeOrderFeeResponse> getTradeSellFee(
      @Param(value = "total") BigDecimal total,
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "price") BigDecimal price,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeBuyOrders")
  ApiCall<StockExchangeOrderResponce> getBuyOrders(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn);

  /**
   * The same tradeBuyOrders action with an added course; getSellOrders and getSellOrdersList split
   * tradeSellOrders the same way, with and without course.
   */
  @ActionName("tradeBuyOrders")
  ApiCall<StockExchangeOrderResponce> createBuyOrder(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn,
      @Param(value = "course") BigDecimal course);

  /**
   * tradeBuy and tradeSell send amount, price and pair, and both read BalanceResponse rather than
   * an order response.
   */
  @ActionName("tradeBuy")
  ApiCall<BalanceResponse> buy(
      @Param(value = "amount") BigDecimal amount,
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "price") BigDecimal price,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeSellOrders")
  ApiCall<StockExchangeOrderResponce> getSellOrders(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn,
      @Param(value = "course") BigDecimal course);

  @ActionName("tradeSellOrders")
  ApiCall<StockExchangeOrderResponce> getSellOrdersList(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeSell")
  ApiCall<BalanceResponse> sellOrder(
      @Param(value = "amount") BigDecimal amount,
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "price") BigDecimal price,
      @Param(value = "curr_in") Currency currencyIn);

  /**
   * tradeMyActiveOrders is declared four ways: by type, by id, by both, or with no filter;
   * tradeMyHistory below has the same four shapes and the same reply type.
   */
  @ActionName("tradeMyActiveOrders")
  ApiCall<StockExchangeActiveOrdersResponse> getActiveOrders(@Param(value = "type") String type);

  @ActionName("tradeMyActiveOrders")
  ApiCall<StockExchangeActiveOrdersResponse> getActiveOrdersById(@Param(value = "id") String id);

  /**
   * Targets one active order by id and reads only a SimpleSuccessableResponse.
   */
  @ActionName("tradeMyActiveOrderRefund")
  ApiCall<SimpleSuccessableResponse> refundActiveOrder(@Param(value = "id") String id);

  @ActionName("tradeMyActiveOrders")
  ApiCall<StockExchangeActiveOrdersResponse> getActiveOrdersList();

  @ActionName("tradeMyActiveOrders")
  ApiCall<StockExchangeActiveOrdersResponse> getActiveOrdersByType(
      @Param(value = "type") String type,
      @Param(value = "id") String id);

  @ActionName("tradeMyHistory")
  ApiCall<StockExchangeActiveOrdersResponse> getTradeHistory(@Param(value = "type") String type);

  @ActionName("tradeMyHistory")
  ApiCall<StockExchangeActiveOrdersResponse> getAllTradeHistory();

  @ActionName("tradeMyHistory")
  ApiCall<StockExchangeActiveOrdersResponse> getTradeHistoryByType(
      @Param(value = "type") String type,
      @Param(value = "id") String id);

  @ActionName("tradeMyHistory")
  ApiCall<StockExchangeActiveOrdersResponse> getTradeHistoryById(@Param(value = "id") String id);

  /**
   * interval is a free String, so its allowed values are not checked by this interface.
   */
  @ActionName("tradeGraph")
  ApiCall<StockExchangeGraphResponse> getTradeGraph(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn,
      @Param(value = "interval") String interval);

  /**
   * The result is read as a bare ResponseBase, so callers must inspect or cast it.
   */
  @ActionName("tradeGetLastPrice")
  ApiCall<ResponseBase> getLastTradePrice(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn);

  @ActionName("tradeDetail")
  ApiCall<DetailResponse> getTradeDetail(
      @Param(value = "curr_out") Currency currencyOut,
      @Param(value = "curr_in") Currency currencyIn);

  /**
   * ticketAdd sends a ComposeTicketRequest body; the review action below reuses its
   * AddTicketResponse type.
   */
  @ActionName("ticketAdd")
  ApiCall<AddTicketResponse> addTicket(@Body ComposeTicketRequest request);

  /**
   * rating is a primitive int, so it cannot be passed as null, unlike message and url.
   */
  @ActionName("ticketReviewAdd")
  ApiCall<AddTicketResponse> addTicketReview(
      @Param(value = "rating") int rating,
      @Param(value = "message") String message,
      @Param(value = "url") String url);

  /**
   * ticketList takes a TicketsRequest body to filter, or no arguments in getTicketList.
   */
  @ActionName("ticketList")
  ApiCall<TicketsResponse> getTicketListFiltered(@Body TicketsRequest filter);

  @ActionName("ticketList")
  ApiCall<TicketsResponse> getTicketList();

  /**
   * Tickets are addressed by the key ticketId, not the id key used by other lookups.
   */
  @ActionName("ticketEdit")
  ApiCall<AddTicketMessageResponse> editTicket(
      @Param(value = "ticketId") String ticketId,
      @Param(value = "message") String message);

  @ActionName("ticketDetail")
  ApiCall<TicketDetailsResponse> getTicketDetail(@Param(value = "ticketId") String ticketId);

  /**
   * tradeInfo is a primitive boolean and currency a Currency; indexFull is used only here.
   */
  @ActionName("indexFull")
  ApiCall<OverviewResponse> getOverview(
      @Param(value = "tradeInfo") boolean getTradeInfo,
      @Param(value = "currency") Currency currency);

  @ActionName("paymentGetPaySystems")
  ApiCall<PaymentSystemsResponse> getPaymentPaySystemsList();

  /**
   * Bitcoin and Ethereum each have separate add and get actions with no parameters, all reading
   * AddCryptoResponse.
   */
  @ActionName("bitcoinAddressAdd")
  ApiCall<AddCryptoResponse> addBitcoinAddress();

  @ActionName("bitcoinAddressGet")
  ApiCall<AddCryptoResponse> getBitcoinAddress();

  @ActionName("ethereumAddressAdd")
  ApiCall<AddCryptoResponse> addEthereumAddress();

  @ActionName("ethereumAddressGet")
  ApiCall<AddCryptoResponse> getEthereumAddress();

  /**
   * cryptGetAddress takes the currency as a plain String under curr rather than a Currency value.
   */
  @ActionName("cryptGetAddress")
  ApiCall<CryptGetAddressResponse> getCryptoAddress(@Param(value = "curr") String currency);

  /**
   * phoneChange and phoneBind each appear twice, once with the phone number and once with a code;
   * the email actions below follow the same pattern.
   */
  @ActionName("phoneChange")
  ApiCall<SimpleResponse> changePhoneNumber(@Param(value = "phone") String number);

  @ActionName("phoneBind")
  ApiCall<BindPhoneResponse> bindPhoneNumber(@Param(value = "phone") String number);

  /**
   * The Java parameter id is sent under the key type, next to code.
   */
  @ActionName("phoneChange")
  ApiCall<SimpleResponse> changePhone(
      @Param(value = "type") String id,
      @Param(value = "code") String phoneCode);

  @ActionName("phoneBind")
  ApiCall<SimpleResponse> bindPhone(@Param(value = "code") String phoneCode);

  @ActionName("emailChange")
  ApiCall<SimpleResponse> changeEmailAddress(@Param(value = "email") String address);

  @ActionName("emailChange")
  ApiCall<SimpleResponse> changeEmail(
      @Param(value = "type") String id,
      @Param(value = "code") String emailCode);

  @ActionName("emailBind")
  ApiCall<SimpleResponse> bindEmail(@Param(value = "code") String emailCode);

  @ActionName("emailBind")
  ApiCall<SimpleResponse> bindEmailAddress(@Param(value = "email") String address);

  /**
   * telegramBind also has two forms: confirm sends a code and reads SimpleResponse, while telegram
   * sends the login and reads BindTelegramResponse.
   */
  @ActionName("telegramBind")
  ApiCall<SimpleResponse> confirmTelegramBind(@Param(value = "confirm") String telegramCode);

  @ActionName("telegramBind")
  ApiCall<BindTelegramResponse> bindTelegram(@Param(value = "telegram") String login);
}
