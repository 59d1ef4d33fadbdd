/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): sign-up,
 * login, recovery, support access, session, account info, security settings, e-mail / phone /
 * Telegram binding and push codes. Codes that the real server would send by e-mail, SMS, Telegram
 * or push go to the store's outbox (ZallevexServer.sentCode). A captcha token can't be checked here,
 * so any non-empty one passes; a push code must be the one pushGetCode sent.
 */
package com.zallevex.server;

import static com.zallevex.server.Call.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class AuthHandlers {

    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz";
    private static final List<String> CONFIRMATION_METHODS = Arrays.asList("email", "sms", "telegram");

    static void register(ZallevexServer s) {
        s.on("pushSetToken", AuthHandlers::pushSetToken);
        s.on("pushGetCode", AuthHandlers::pushGetCode);
        s.on("registration", AuthHandlers::registration);
        s.on("authorization", AuthHandlers::authorization);
        s.on("authCheck", AuthHandlers::authCheck);
        s.on("logout", AuthHandlers::logout);
        s.on("passwordRecovery", AuthHandlers::passwordRecovery);
        s.on("secretWordRecovery", AuthHandlers::secretWordRecovery);
        s.on("supportWithoutAuth", AuthHandlers::supportWithoutAuth);
        s.on("passwordChange", AuthHandlers::passwordChange);
        s.on("info", AuthHandlers::info);
        s.on("security", AuthHandlers::security);
        s.on("securitySave", AuthHandlers::securitySave);
        s.on("emailBind", AuthHandlers::emailBind);
        s.on("emailChange", AuthHandlers::emailChange);
        s.on("phoneBind", AuthHandlers::phoneBind);
        s.on("phoneChange", AuthHandlers::phoneChange);
        s.on("telegramBind", AuthHandlers::telegramBind);
    }

    // ---- push ----

    private static Object pushSetToken(Call c) throws ApiError {
        c.session.pushToken = c.need("token");
        Store.Account a = c.accountOrNull();
        if (a != null) a.pushToken = c.session.pushToken;
        return map("success", true);
    }

    /** Sends a one-time code by push to the device token of this session. */
    private static Object pushGetCode(Call c) throws ApiError {
        if (c.session.pushToken == null) throw new ApiError("token", "No push token is registered for this device");
        c.session.pushCode = c.store.digits(6);
        c.store.send("push:" + c.session.pushToken, c.session.pushCode);
        return map("success", true);
    }

    /** A push code from pushGetCode (used once), or a captcha token. */
    private static void checkHuman(Call c, String pushCode, String captcha) throws ApiError {
        if (pushCode != null && !pushCode.isEmpty()) {
            if (!pushCode.equals(c.session.pushCode)) throw new ApiError("push_code", "Wrong or expired push code");
            c.session.pushCode = null;
        } else if (captcha == null || captcha.isEmpty()) {
            throw new ApiError("g-recaptcha-response", "Confirm that you are not a robot");
        }
    }

    // ---- sign-up ----

    /**
     * Step 1 (email with a push code or captcha) keeps the e-mail and mails a code; step 2 either
     * confirms with that code (the e-mail becomes bound) or goes on without_confirmation.
     */
    private static Object registration(Call c) throws ApiError {
        Store store = c.store;
        if (c.has("email")) {
            checkHuman(c, c.str("push_code"), c.str("g-recaptcha-response"));
            String email = c.need("email");
            checkEmail(c, email, "email");
            c.session.pending.put("regEmail", email);
            c.session.pending.put("regCode", store.digits(6));
            store.send("email:" + email, c.session.pending.get("regCode"));
            return map("email", email);
        }
        String email = c.session.pending.get("regEmail");
        if (email == null) throw new ApiError("email", "Start the registration with your e-mail");
        boolean confirmed = false;
        if (c.has("code")) {
            if (!c.need("code").equals(c.session.pending.get("regCode"))) throw new ApiError("code", "Wrong confirmation code");
            confirmed = true;
        } else if (!c.flag("without_confirmation")) {
            throw new ApiError("code", "Enter the code from the e-mail");
        }
        c.session.pending.remove("regEmail");
        c.session.pending.remove("regCode");

        Store.Account a = new Store.Account();
        a.id = store.next("account");
        a.number = "Z" + (1000000 + a.id);
        a.email = confirmed ? email : null;
        a.password = store.token(4, LETTERS.toUpperCase()) + store.digits(3) + store.token(4, LETTERS);
        a.secretWord = store.token(8, LETTERS);
        a.masterKey = store.digits(6);
        a.securityCode = store.token(32, "0123456789abcdef");
        a.registered = Store.now();
        for (String currency : Store.USD_PRICE.keySet()) a.balances.put(currency, BigDecimal.ZERO.setScale(Store.scale(currency)));
        store.accounts.put(a.id, a);
        store.message(a, "Welcome to Zallevex", "Your account <b>" + a.number + "</b> is open."
            + (a.email == null ? " Bind an e-mail to be able to recover access." : ""), a.email == null ? "bind_email" : null);
        login(c, a);
        return map("data", map("login", a.number, "password", a.password, "secret_word", a.secretWord,
            "security_code", a.securityCode, "masterkey", a.masterKey));
    }

    // ---- login ----

    /**
     * Four forms: login, password and security_code (a saved login, e.g. after the PIN); login,
     * password, push code or captcha and get_security_code; auth_code (and security_ip) to finish a
     * login that asked for a second-factor code. The code is asked when the security settings name
     * a confirmation method, unless an earlier login from the same address sent security_ip "never".
     */
    private static Object authorization(Call c) throws ApiError {
        Store store = c.store;
        if (c.has("auth_code")) {
            String id = c.session.pending.get("loginAccount");
            if (id == null) throw new ApiError("auth_code", "The login has expired, start again");
            if (!c.need("auth_code").equals(c.session.pending.get("loginCode"))) throw new ApiError("auth_code", "Wrong code");
            Store.Account a = store.accounts.get(Long.valueOf(id));
            boolean securityCode = "Y".equals(c.session.pending.get("loginSecurityCode"));
            c.session.pending.clear();
            if ("never".equalsIgnoreCase(c.str("security_ip"))) a.trustedIps.add(c.ip);
            login(c, a);
            if (securityCode) a.securityCode = store.token(32, "0123456789abcdef");
            return map("type", null, "security_code", securityCode ? a.securityCode : null);
        }
        Store.Account a = store.byLogin(c.need("login"));
        if (a == null || !a.password.equals(c.need("password"))) throw new ApiError("password_incorrect", "Wrong login or password");
        if (c.has("security_code")) {
            if (!c.str("security_code").equals(a.securityCode)) {
                throw new ApiError("security_code", "The saved login is no longer valid, log in with your password");
            }
            login(c, a);
            return map("type", null, "security_code", a.securityCode);
        }
        checkHuman(c, c.str("push_code"), c.str("g-recaptcha-response"));
        if (a.authConfirm != null && !a.trustedIps.contains(c.ip)) {
            String code = store.digits(6);
            c.session.pending.put("loginAccount", String.valueOf(a.id));
            c.session.pending.put("loginCode", code);
            c.session.pending.put("loginSecurityCode", c.flag("get_security_code") ? "Y" : "N");
            String to = sendToChannel(store, a, a.authConfirm, code);
            return map("type", a.authConfirm, "text", map("text", "Enter the code sent to " + to), "security_code", null);
        }
        login(c, a);
        if (c.flag("get_security_code")) a.securityCode = store.token(32, "0123456789abcdef");
        return map("type", null, "security_code", c.flag("get_security_code") ? a.securityCode : null);
    }

    private static void login(Call c, Store.Account a) {
        c.session.accountId = a.id;
        c.session.supportId = null;
        c.session.expiresAt = System.currentTimeMillis() + c.store.sessionSeconds * 1000;
        a.lastAuth = Store.now();
        a.lastIp = c.ip;
        if (c.session.pushToken != null) a.pushToken = c.session.pushToken;
    }

    /** Sends a code by the chosen method and says where it went. */
    private static String sendToChannel(Store store, Store.Account a, String method, String code) {
        switch (method) {
            case "sms":
                store.send("phone:" + a.phone, code);
                return a.phone;
            case "telegram":
                store.send("telegram:" + a.telegram, code);
                return "Telegram @" + a.telegram;
            default:
                store.send("email:" + a.email, code);
                return a.email;
        }
    }

    private static Object authCheck(Call c) {
        boolean loggedIn = c.accountOrNull() != null;
        return map("success", loggedIn, "only_for_support", !loggedIn && c.session.supportId != null);
    }

    private static Object logout(Call c) {
        c.session.accountId = null;
        c.session.supportId = null;
        c.store.sessions.remove(c.session.id);
        c.cookies.add(ZallevexServer.SESSION_COOKIE + "=deleted; expires=Thu, 01-Jan-1970 00:00:01 GMT; path=/");
        return map("success", true);
    }

    // ---- recovery and support ----

    /** By login and secret word (with a push code or captcha), then by code_restore if a code was sent. */
    private static Object passwordRecovery(Call c) throws ApiError {
        Store store = c.store;
        Store.Account a;
        if (c.has("code_restore")) {
            String id = c.session.pending.get("restoreAccount");
            if (id == null) throw new ApiError("code_restore", "The recovery has expired, start again");
            if (!c.need("code_restore").equals(c.session.pending.get("restoreCode"))) throw new ApiError("code_restore", "Wrong code");
            c.session.pending.remove("restoreAccount");
            a = store.accounts.get(Long.valueOf(id));
        } else {
            checkHuman(c, c.str("push_code"), c.str("g-recaptcha-response"));
            a = store.byLogin(c.need("login"));
            if (a == null || !a.secretWord.equalsIgnoreCase(c.need("secret_word"))) {
                throw new ApiError("secret_word", "Wrong account number or secret word");
            }
            if (a.restoreDisabled) throw new ApiError("login", "Password recovery is turned off for this account");
            if (a.restoreConfirm != null && channelBound(a, a.restoreConfirm)) {
                String code = store.digits(6);
                c.session.pending.put("restoreAccount", String.valueOf(a.id));
                c.session.pending.put("restoreCode", code);
                String to = sendToChannel(store, a, a.restoreConfirm, code);
                return map("result", "verification", "type", a.restoreConfirm, "text", map("text", "Enter the code sent to " + to));
            }
        }
        a.password = store.token(4, LETTERS.toUpperCase()) + store.digits(3) + store.token(4, LETTERS);
        login(c, a);
        return map("result", "success", "data", map("login", a.number, "password", a.password, "masterkey", a.masterKey));
    }

    /** The secret word can't be recovered automatically: the form becomes a support ticket. */
    private static Object secretWordRecovery(Call c) throws ApiError {
        checkHuman(c, c.str("push_code"), c.has("g-recaptcha-response") ? c.str("g-recaptcha-response") : c.str("captcha"));
        Map<String, Object> cookies = supportSession(c);
        StringBuilder text = new StringBuilder("Secret word recovery request:");
        for (String key : Arrays.asList("login", "email", "fio", "phone", "date_reg", "date_auth", "ip", "operations")) {
            if (c.has(key)) text.append("<br>").append(key).append(": ").append(c.str(key));
        }
        Store.Ticket t = SupportHandlers.newTicket(c.store, null, c.session.supportId, "recovery", "Secret word recovery", c.str("email"));
        SupportHandlers.addTicketMessage(c.store, t, true, text.toString());
        return map("result", "success", "success", "Y", "cookies", cookies);
    }

    private static Object supportWithoutAuth(Call c) throws ApiError {
        checkHuman(c, c.str("push_code"), c.str("g-recaptcha-response"));
        return map("result", "success", "success", "Y", "cookies", supportSession(c));
    }

    /** Makes this session a support-only one and returns the cookies that carry it. */
    private static Map<String, Object> supportSession(Call c) {
        String token = c.store.token(32, "0123456789abcdef");
        c.session.accountId = null;
        c.session.supportId = c.store.next("support");
        c.store.supportUsers.put(token, c.session.supportId);
        c.cookies.add(ZallevexServer.SUPPORT_COOKIE + "=" + token + "; path=/");
        return map(ZallevexServer.SESSION_COOKIE, c.session.id, ZallevexServer.SUPPORT_COOKIE, token);
    }

    // ---- account ----

    /** pass is the current password; passnew (if given) the new one, secret_word (if given) the new secret word. */
    private static Object passwordChange(Call c) throws ApiError {
        Store.Account a = c.account();
        if (!a.password.equals(c.need("pass"))) throw new ApiError("pass", "Wrong current password");
        if (c.has("passnew")) {
            if (c.str("passnew").length() < 6) throw new ApiError("passnew", "The password must have at least 6 characters");
            a.password = c.str("passnew");
        }
        if (c.has("secret_word")) a.secretWord = c.str("secret_word").trim();
        return map("result", "success");
    }

    private static Object info(Call c) throws ApiError {
        Store.Account a = c.account();
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The phone without its "+": the profile shows it after one, the e-mail change's code screen adds one where missing.
        return map("accountNumber", a.number, "email", a.email, "phone", a.phone != null ? a.phone.substring(1) : null, "telegram", a.telegram,
            "accountType", a.personalizationType != null ? a.personalizationType : "personal",
            "registration", format.format(new Date(a.registered * 1000)),
            "smsCostInfo", a.phone != null ? "Codes by SMS are sent to " + a.phone : null,
            "personalization", "success".equals(a.personalization));
    }

    private static Object security(Call c) throws ApiError {
        Store.Account a = c.account();
        return map("email", a.email, "telegram", a.telegram, "phone", a.phone, "auth_security_ip", a.securityIp,
            "auth_confirmation_method", a.authConfirm, "restore_confirmation_method", a.restoreConfirm,
            "restore_disabled", a.restoreDisabled, "masterkey_enabled", a.masterkeyEnabled,
            "notify_in_payment", a.notifyInPayment, "notify_in_payment_min_sum", a.notifyMinSum);
    }

    /** Saves the settings; while the master key is on, only with that key. */
    private static Object securitySave(Call c) throws ApiError {
        Store.Account a = c.account();
        if (a.masterkeyEnabled && !a.masterKey.equals(c.str("master_key"))) throw new ApiError("master_key", "Enter your master key");
        String auth = c.str("auth_confirm_type");
        String restore = c.str("restore_confirm_type");
        for (String[] m : new String[][] {{"auth_confirm_type", auth}, {"restore_confirm_type", restore}}) {
            if (m[1] == null) continue;
            if (!CONFIRMATION_METHODS.contains(m[1])) throw new ApiError(m[0], "Unknown confirmation method " + m[1]);
            if (!channelBound(a, m[1])) throw new ApiError(m[0], "Bind your " + (m[1].equals("sms") ? "phone" : m[1]) + " first");
        }
        String notify = c.str("notify_in_payment");
        if (notify != null && !Arrays.asList("disabled", "email", "sms").contains(notify)) throw new ApiError("notify_in_payment", "Unknown value " + notify);
        BigDecimal sum = c.dec("sum");
        if (sum != null && sum.signum() < 0) throw new ApiError("sum", "The sum can't be negative");
        a.authConfirm = auth;
        a.restoreConfirm = restore;
        a.securityIp = c.str("security_ip");
        a.restoreDisabled = c.flag("forgotpas_disable");
        a.masterkeyEnabled = c.flag("masterkey_enabled");
        if (notify != null) a.notifyInPayment = notify;
        if (sum != null) a.notifyMinSum = sum;
        return map("result", "success");
    }

    private static boolean channelBound(Store.Account a, String method) {
        switch (method) {
            case "sms": return a.phone != null;
            case "telegram": return a.telegram != null;
            default: return a.email != null;
        }
    }

    // ---- e-mail, phone, Telegram ----

    private static void checkEmail(Call c, String email, String field) throws ApiError {
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new ApiError(field, "Enter a valid e-mail");
        for (Store.Account other : c.store.accounts.values()) {
            if (email.equalsIgnoreCase(other.email)) throw new ApiError(field, "This e-mail is already in use");
        }
    }

    private static void checkCode(Store.Account a, String step, String code) throws ApiError {
        if (a.pending.get(step) == null) throw new ApiError("code", "No code was sent for this step, start again");
        if (!a.pending.get(step).equals(code)) throw new ApiError("code", "Wrong code");
        a.pending.remove(step);
    }

    /** email: mails a code to the address; code: binds the address. */
    private static Object emailBind(Call c) throws ApiError {
        Store.Account a = c.account();
        if (c.has("email")) {
            if (a.email != null) throw new ApiError("email", "An e-mail is already bound, change it instead");
            String email = c.need("email");
            checkEmail(c, email, "email");
            a.pending.put("emailBind", email);
            a.pending.put("emailBindCode", c.store.digits(6));
            c.store.send("email:" + email, a.pending.get("emailBindCode"));
            return map("result", "verification");
        }
        checkCode(a, "emailBindCode", c.need("code"));
        a.email = a.pending.remove("emailBind");
        return map("result", "success");
    }

    /** email: the new address; then the code of the old phone (if one is bound) and of the new address. */
    private static Object emailChange(Call c) throws ApiError {
        Store.Account a = c.account();
        if (c.has("email")) {
            if (a.email == null) throw new ApiError("email", "No e-mail is bound yet");
            String email = c.need("email");
            checkEmail(c, email, "email");
            a.pending.put("emailNew", email);
            if (a.phone != null) {
                a.pending.put("emailOldPhoneCode", c.store.digits(6));
                c.store.send("phone:" + a.phone, a.pending.get("emailOldPhoneCode"));
                return map("result", "verification_old_phone");
            }
            return sendNewEmailCode(c, a);
        }
        if (a.pending.get("emailNew") == null) throw new ApiError("email", "Enter the new e-mail first");
        String type = c.need("type");
        if (type.equals("verification_old_phone")) {
            checkCode(a, "emailOldPhoneCode", c.need("code"));
            return sendNewEmailCode(c, a);
        }
        if (!type.equals("verification_new_email")) throw new ApiError("type", "Unknown step " + type);
        checkCode(a, "emailNewCode", c.need("code"));
        a.email = a.pending.remove("emailNew");
        return map("result", "success");
    }

    private static Object sendNewEmailCode(Call c, Store.Account a) {
        a.pending.put("emailNewCode", c.store.digits(6));
        c.store.send("email:" + a.pending.get("emailNew"), a.pending.get("emailNewCode"));
        return map("result", "verification_new_email");
    }

    private static String checkPhone(String phone) throws ApiError {
        String p = phone.replaceAll("[\\s()-]", "");
        if (!p.matches("^\\+?[0-9]{10,15}$")) throw new ApiError("phone", "Enter the phone number with the country code");
        return p.startsWith("+") ? p : "+" + p;
    }

    /** phone: texts a code to the number; code: binds the number. */
    private static Object phoneBind(Call c) throws ApiError {
        Store.Account a = c.account();
        if (c.has("phone")) {
            if (a.phone != null) throw new ApiError("phone", "A phone is already bound, change it instead");
            String phone = checkPhone(c.need("phone"));
            a.pending.put("phoneBind", phone);
            a.pending.put("phoneBindCode", c.store.digits(6));
            c.store.send("phone:" + phone, a.pending.get("phoneBindCode"));
            return map("success", true, "result", "verification", "only_button", false,
                "text", map("title", "Phone confirmation", "text", "We have sent a code by SMS to " + phone + ".", "phone", phone,
                    "text2", "Enter it to confirm the number.", "button", "Enter the code"));
        }
        checkCode(a, "phoneBindCode", c.need("code"));
        a.phone = a.pending.remove("phoneBind");
        return map("success", true, "result", "success");
    }

    /** phone: the new number; then the code sent to the old number and the one sent to the new. */
    private static Object phoneChange(Call c) throws ApiError {
        Store.Account a = c.account();
        if (c.has("phone")) {
            if (a.phone == null) throw new ApiError("phone", "No phone is bound yet");
            a.pending.put("phoneNew", checkPhone(c.need("phone")));
            a.pending.put("phoneOldCode", c.store.digits(6));
            c.store.send("phone:" + a.phone, a.pending.get("phoneOldCode"));
            return map("result", "verification_old_phone");
        }
        if (a.pending.get("phoneNew") == null) throw new ApiError("phone", "Enter the new number first");
        String type = c.need("type");
        if (type.equals("verification_old_phone")) {
            checkCode(a, "phoneOldCode", c.need("code"));
            a.pending.put("phoneNewCode", c.store.digits(6));
            c.store.send("phone:" + a.pending.get("phoneNew"), a.pending.get("phoneNewCode"));
            return map("result", "verification_new_phone");
        }
        if (!type.equals("verification_new_phone")) throw new ApiError("type", "Unknown step " + type);
        checkCode(a, "phoneNewCode", c.need("code"));
        a.phone = a.pending.remove("phoneNew");
        return map("result", "success");
    }

    /**
     * telegram: keeps the login and sends a code to it (a bot would, once the user writes to it);
     * confirm: binds the login. The app confirms with "Y" after the user has talked to the bot,
     * which can't be seen from here, so "Y" is accepted as well as the code itself.
     */
    private static Object telegramBind(Call c) throws ApiError {
        Store.Account a = c.account();
        if (c.has("telegram")) {
            String login = c.need("telegram").replaceFirst("^@", "");
            if (!login.matches("^[0-9a-zA-Z_]{5,32}$")) throw new ApiError("telegram", "Enter a valid Telegram login");
            a.pending.put("telegram", login);
            a.pending.put("telegramCode", c.store.digits(6));
            c.store.send("telegram:" + login, a.pending.get("telegramCode"));
            return map("result", "success", "message", "Open Telegram, write to <b>@ZallevexBot</b> from <b>@" + login
                + "</b> and send it the code you receive there, then press Confirm.");
        }
        String confirm = c.need("confirm");
        if (a.pending.get("telegram") == null) throw new ApiError("telegram", "Enter your Telegram login first");
        if (!confirm.equalsIgnoreCase("Y")) checkCode(a, "telegramCode", confirm);
        a.telegram = a.pending.remove("telegram");
        a.pending.remove("telegramCode");
        return map("result", "success");
    }
}
