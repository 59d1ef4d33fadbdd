/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): support
 * tickets (also for support-only sessions) with messages and attached files, app reviews, the
 * account's messages, personalization (identity verification in two steps: data, then documents)
 * and the pictures the app caches. No staff works here: tickets stay "processing" until someone
 * answers, and documents are taken as checked on the first status request after their upload.
 */
package com.zallevex.server;

import static com.zallevex.server.Call.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class SupportHandlers {

    static void register(ZallevexServer s) {
        s.on("ticketAdd", SupportHandlers::addTicket);
        s.on("ticketReviewAdd", SupportHandlers::addReview);
        s.on("ticketList", SupportHandlers::tickets);
        s.on("ticketDetail", SupportHandlers::ticket);
        s.on("ticketEdit", SupportHandlers::reply);
        s.on("ticketAddFiles", SupportHandlers::addFiles);
        s.on("messages", SupportHandlers::messages);
        s.on("personalizationFields", c -> personalizationFields(c, false));
        s.on("personalizationFieldsFiles", c -> personalizationFields(c, true));
        s.on("personalization", SupportHandlers::personalization);
        s.on("personalizationCheck", SupportHandlers::personalizationCheck);
        s.on("getDataForCache", SupportHandlers::dataForCache);
    }

    // ---- tickets ----

    static Store.Ticket newTicket(Store store, Long accountId, Long supportId, String category, String title, String email) {
        Store.Ticket t = new Store.Ticket();
        t.id = store.next("ticket");
        t.accountId = accountId;
        t.supportId = supportId;
        t.category = category;
        t.title = title;
        t.email = email;
        t.date = Store.now();
        store.tickets.put(t.id, t);
        return t;
    }

    static Store.TicketMessage addTicketMessage(Store store, Store.Ticket t, boolean owner, String text) {
        Store.TicketMessage m = new Store.TicketMessage();
        m.id = store.next("ticketMessage");
        m.owner = owner;
        m.date = Store.now();
        m.text = text;
        t.messages.add(m);
        if (owner) t.status = "processing";
        return m;
    }

    /** The tickets of the logged-in account or of the support-only session. */
    private static boolean mine(Call c, Store.Ticket t) throws ApiError {
        Store.Account a = c.accountOrNull();
        if (a == null && c.session.supportId == null) c.account();
        return a != null ? Long.valueOf(a.id).equals(t.accountId) : c.session.supportId.equals(t.supportId);
    }

    private static Store.Ticket ticket(Call c, String key) throws ApiError {
        c.need(key);
        Store.Ticket t = c.store.tickets.get(c.number(key, 0));
        if (t == null || !mine(c, t)) throw new ApiError(key, "There is no such ticket");
        return t;
    }

    private static Map<String, Object> ticketInfo(Store.Ticket t) {
        return map("id", String.valueOf(t.id), "title", t.title, "date", String.valueOf(t.date), "status", t.status, "category", t.category);
    }

    /** A new ticket: subject and message; without a login also the e-mail to answer to. */
    private static Object addTicket(Call c) throws ApiError {
        Store.Account a = c.accountOrNull();
        if (a == null && c.session.supportId == null) c.account();
        String email = a != null ? a.email : c.need("email");
        if (a == null && !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new ApiError("email", "Enter a valid e-mail");
        String subject = c.need("subject");
        String message = c.need("message");
        Store.Ticket t = newTicket(c.store, a != null ? a.id : null, a != null ? null : c.session.supportId,
            c.has("category") ? c.str("category") : "general", subject, email);
        t.operationId = c.str("operationId");
        Store.TicketMessage m = addTicketMessage(c.store, t, true, message + (t.operationId != null ? "<br>Operation: " + t.operationId : ""));
        return map("result", "Your request #" + t.id + " has been sent to support", "id", String.valueOf(t.id), "messageId", String.valueOf(m.id));
    }

    /** A rating of the app (1 to 5) with a comment, filed as a ticket. */
    private static Object addReview(Call c) throws ApiError {
        Store.Account a = c.account();
        long rating = c.number("rating", 0);
        if (rating < 1 || rating > 5) throw new ApiError("rating", "Rate from 1 to 5 stars");
        Store.Ticket t = newTicket(c.store, a.id, null, "review", "App review: " + rating + " of 5", a.email);
        Store.TicketMessage m = addTicketMessage(c.store, t, true, (c.has("message") ? c.str("message") : "")
            + (c.has("url") ? "<br>" + c.str("url") : ""));
        return map("result", "Thank you for your review", "id", String.valueOf(t.id), "messageId", String.valueOf(m.id));
    }

    /** Newest first, 20 at a time, older than the id in append. */
    private static Object tickets(Call c) throws ApiError {
        long before = c.number("append", Long.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        List<Store.Ticket> all = new ArrayList<>(c.store.tickets.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < MoneyHandlers.PAGE; i--) {
            Store.Ticket t = all.get(i);
            if (mine(c, t) && t.id < before) list.add(ticketInfo(t));
        }
        return map("list", list);
    }

    private static Object ticket(Call c) throws ApiError {
        Store.Ticket t = ticket(c, "ticketId");
        List<Object> list = new ArrayList<>();
        for (Store.TicketMessage m : t.messages) {
            list.add(map("id", String.valueOf(m.id), "owner", m.owner ? "Y" : "N", "date", String.valueOf(m.date), "message", m.text, "files", m.files));
        }
        return map("ticket", ticketInfo(t), "list", list);
    }

    private static Object reply(Call c) throws ApiError {
        Store.Ticket t = ticket(c, "ticketId");
        if (t.status.equals("closed")) throw new ApiError("ticketId", "The ticket is closed, open a new one");
        Store.TicketMessage m = addTicketMessage(c.store, t, true, c.need("message"));
        return map("result", "Your message has been sent", "messageId", String.valueOf(m.id));
    }

    /** Multipart: req[ticketId], req[messageId] and FILE_n parts, attached to that message. */
    private static Object addFiles(Call c) throws ApiError {
        Store.Ticket t = ticket(c, "ticketId");
        Store.TicketMessage message = null;
        for (Store.TicketMessage m : t.messages) if (String.valueOf(m.id).equals(c.str("messageId")) && m.owner) message = m;
        if (message == null) throw new ApiError("messageId", "There is no such message in the ticket");
        if (c.files.isEmpty()) throw new ApiError("FILE_0", "No file was attached");
        for (Call.Upload f : c.files.values()) {
            message.files.add(map("name", f.fileName, "size", String.valueOf((f.bytes.length + 1023) / 1024)));
        }
        return map("success", true);
    }

    // ---- messages ----

    private static Map<String, Object> messageJson(Store.Message m) {
        return map("id", String.valueOf(m.id), "date", m.date, "title", m.title, "message", m.text, "isRead", m.read, "action", m.action);
    }

    /**
     * With id: that message. Otherwise 20 at a time, newest first, older than the id in append. A message counts as read
     * once the app has been given it (the app opens a listed message from the list, without fetching it by id).
     */
    private static Object messages(Call c) throws ApiError {
        Store.Account a = c.account();
        if (c.has("id")) {
            for (Store.Message m : c.store.messages) {
                if (m.accountId == a.id && String.valueOf(m.id).equals(c.str("id"))) {
                    m.read = true;
                    return map("message", messageJson(m));
                }
            }
            throw new ApiError("id", "There is no such message");
        }
        long before = c.number("append", Long.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        for (int i = c.store.messages.size() - 1; i >= 0 && list.size() < MoneyHandlers.PAGE; i--) {
            Store.Message m = c.store.messages.get(i);
            if (m.accountId == a.id && m.id < before) {
                list.add(messageJson(m));
                m.read = true;
            }
        }
        return map("list", list);
    }

    // ---- personalization ----

    /** The regexp describes one character: the app filters each typed character by it. */
    private static Map<String, Object> field(Store.Account a, String name, String label, String type, boolean required, String regexp) {
        return map("name", name, "label", label, "type", type, "required", required, "maxlength", 100, "description", null,
            "placeholder", label, "value", a.personalData.get(name), "select_type", type.equals("select") ? "country" : null, "regexp", regexp);
    }

    private static final String[][] COUNTRIES = {{"1", "Austria"}, {"2", "France"}, {"3", "Germany"}, {"4", "Italy"}, {"5", "Spain"}, {"6", "United Kingdom"}};

    /** Step 1: the data fields of a type; step 2 (files): its documents. */
    private static List<Map<String, Object>> fields(Store.Account a, String type, boolean files) {
        List<Map<String, Object>> fields = new ArrayList<>();
        if (files && type.equals("personal")) {
            fields.add(field(a, "PASSPORT", "Passport or ID card", "file", true, null));
            fields.add(field(a, "SELFIE", "Selfie with the document", "file", true, null));
        } else if (files) {
            fields.add(field(a, "REGISTRATION", "Certificate of registration", "file", true, null));
            fields.add(field(a, "DIRECTOR_ID", "ID of the director", "file", true, null));
        } else if (type.equals("personal")) {
            fields.add(field(a, "LAST_NAME", "Last name", "text", true, "[\\p{L} .'-]"));
            fields.add(field(a, "FIRST_NAME", "First name", "text", true, "[\\p{L} .'-]"));
            fields.add(field(a, "BIRTH_DATE", "Date of birth", "date", true, null));
            fields.add(field(a, "COUNTRY", "Country", "select", true, null));
            fields.add(field(a, "CITY", "City", "text", true, "[\\p{L} .'-]"));
            fields.add(field(a, "ADDRESS", "Address", "text", true, "[\\p{L}0-9 .,/'-]"));
        } else {
            fields.add(field(a, "COMPANY", "Company name", "text", true, "[\\p{L} .'-]"));
            fields.add(field(a, "REG_NUMBER", "Registration number", "text", true, "[A-Za-z0-9/-]"));
            fields.add(field(a, "COUNTRY", "Country", "select", true, null));
            fields.add(field(a, "ADDRESS", "Registered address", "text", true, "[\\p{L}0-9 .,/'-]"));
        }
        return fields;
    }

    /** Both types with their data fields (step 1), or the documents of the type chosen in step 1 (step 2). */
    private static Object personalizationFields(Call c, boolean files) throws ApiError {
        Store.Account a = c.account();
        List<Object> countries = new ArrayList<>();
        for (String[] country : COUNTRIES) countries.add(map("id", Integer.valueOf(country[0]), "value", country[1]));
        List<Object> types = new ArrayList<>();
        for (String type : Arrays.asList("personal", "business")) {
            if (files && a.personalizationType != null && !type.equals(a.personalizationType)) continue;
            types.add(map("type", type, "title", type.equals("personal") ? "Individual" : "Business",
                "description", files ? "Upload clear photos of the documents" : "Fill in the data as in your documents",
                "fields", fields(a, type, files)));
        }
        return map("select_types", map("country", countries), "step", files ? "2" : "1", "types", types);
    }

    /** Multipart: req[type], req[FIELD] values (step 1) or the document files named by their fields (step 2). */
    private static Object personalization(Call c) throws ApiError {
        Store.Account a = c.account();
        if (a.personalization.equals("success")) throw new ApiError("type", "The account is already verified");
        String type = c.need("type");
        if (!type.equals("personal") && !type.equals("business")) throw new ApiError("type", "Choose personal or business");
        boolean files = !c.files.isEmpty();
        for (Map<String, Object> f : fields(a, type, files)) {
            String name = (String) f.get("name");
            if (files ? !c.files.containsKey(name) : !c.has(name)) throw new ApiError(name, "Fill in " + f.get("label"));
        }
        a.personalizationType = type;
        if (files) {
            for (Map.Entry<String, Call.Upload> f : c.files.entrySet()) a.personalData.put(f.getKey(), f.getValue().fileName);
            a.personalizationStep = 2;
            a.personalization = "checking";
        } else {
            for (java.util.Iterator<String> it = c.req.fieldNames(); it.hasNext(); ) {
                String key = it.next();
                if (!key.equals("type")) a.personalData.put(key, c.str(key));
            }
            a.personalizationStep = 1;
        }
        return map("success", true);
    }

    private static Object personalizationCheck(Call c) throws ApiError {
        Store.Account a = c.account();
        String status = a.personalization;
        String message;
        if (status.equals("checking")) {
            message = "Your documents are being checked";
            a.personalization = "success";
        } else if (status.equals("success")) {
            message = "Your account is verified";
        } else {
            message = a.personalizationStep == 0 ? "Fill in your data to verify the account" : "Upload your documents to finish the verification";
        }
        return map("status", status, "message", message);
    }

    private static Object dataForCache(Call c) {
        List<String> pictures = new ArrayList<>();
        for (Store.PaySystem ps : c.store.paySystems) pictures.add(MoneyHandlers.picture(c, ps.id));
        return map("pictures", pictures);
    }
}
