/*
 * Assembles multipart/form-data request bodies in memory for four uploads: personalization fields
 * with attached files, ticket files, verification documents and payment documents. Each public
 * builder passes buildUrisBody or buildPairsBody a lambda that writes its fixed form fields; the
 * builder runs it, appends one part per Uri read through UriPathResolver and returns the collected
 * bytes. Every delimiter line comes from the same inline literal, so the request's Content-Type
 * header must declare a matching boundary. An IOException while writing, such as a file that
 * cannot be opened, is printed and makes the result null.
 */
package com.zallevex.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.zallevex.model.Field;
import com.zallevex.model.FieldType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultipartRequestBuilder {

    public static byte[] buildPersonalizationBody(Context context, String userId, String lang, List<Field> fields) {
        // Extract FILE fields from the list.
        List<Pair<String, Uri>> fileList = new ArrayList<>();
        for (Field field : fields) {
            if (field.type.equals(FieldType.FILE)) {
                String fieldName = field.name;
                String filePath = field.content;
                if (filePath != null && !filePath.isEmpty()) {
                    Uri uri = Uri.parse(filePath);
                    fileList.add(new Pair<>(fieldName, uri));
                }
            }
        }

        // The pair format is used here because these file parts are named after their fields
        // rather than FILE_i.
        return buildPairsBody(context, fileList, out -> writePersonalizationFields(out, userId, lang, fields));
    }

    /**
     * Body order is the fixed fields, then FILE_0, FILE_1 and so on, then the closing delimiter.
     * The field writers used here end on a value line without a delimiter because each file part
     * opens with its own boundary line; with a null or empty list the closing delimiter follows
     * the last field directly.
     */
    private static byte[] buildUrisBody(Context context, List<Uri> fileList, BodyWriter writer) {
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytesOut);

        try {
            writer.writeBody(out);

            if (fileList != null)
                writeFileParts(context, fileList, out);

            writeClosingBoundary(out);
            out.flush();

            return bytesOut.toByteArray();
        } catch (IOException ex) {
            // Control then skips the return above and, once the finally block has closed the
            // stream, reaches return null.
            ex.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Pair parts start with their headers and end with a boundary line, relying on the field
     * writer having left a boundary line after its last field; the body ends on the last boundary
     * line written.
     */
    private static byte[] buildPairsBody(Context context, List<Pair<String, Uri>> paths, BodyWriter writer) {
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytesOut);

        try {
            writer.writeBody(out);

            if (paths != null)
                writePairParts(context, paths, out);

            out.flush();

            return bytesOut.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Sends action ticketAddFiles with req[ticketId] and req[messageId] ahead of the files.
     */
    public static byte[] buildTicketFilesBody(Context context, List<Uri> fileList, String ticketId, String messageId) {
        return buildUrisBody(context, fileList, out -> writeTicketFields(out, ticketId, messageId));
    }

    /**
     * Sends action verificationZallevexCard with req[id] and a req[docType] flag.
     */
    public static byte[] buildVerificationBody(Context context, List<Uri> fileList, String verificationId, String docType) {
        return buildUrisBody(context, fileList, out -> writeVerificationFields(out, verificationId, docType));
    }

    /**
     * The three identifiers go unchanged to writePaymentFields as same-named req fields.
     */
    public static byte[] buildPaymentDocumentsBody(Context context, List<Uri> fileList, String m_historyid, String m_historytm, String m_curorderid) {
        return buildUrisBody(context, fileList, out -> writePaymentFields(out, m_historyid, m_historytm, m_curorderid));
    }

    /**
     * Written only by buildUrisBody; the two trailing dashes mark the end of the multipart body.
     */
    private static void writeClosingBoundary(DataOutputStream out) throws IOException {
        // Closing boundary.
        out.writeBytes("-----------------------------9970505995178100491200827187" + "--" + "\r\n");
    }

    /**
     * Part names follow list position, so the first Uri is sent as FILE_0 and the third as FILE_2;
     * reordering the list renames the parts.
     */
    private static void writeFileParts(Context context, List<Uri> fileList, DataOutputStream out) throws IOException {
        for (int i = 0; i < fileList.size(); i++)
            writeFilePart(context, fileList.get(i), "FILE_" + i, out);
    }

    /**
     * Each part opens with the boundary line, then Content-Disposition with the provider's display
     * name as filename, Content-Type from getMimeType, a blank line, the raw bytes and a CRLF. The
     * whole file is read into memory before any of it is written, and a failed open throws
     * FileNotFoundException out to buildUrisBody.
     */
    private static void writeFilePart(Context context, Uri uri, String name, DataOutputStream out) throws IOException {
        String fileName = UriPathResolver.getDisplayName(context, uri);
        String contentType = UriPathResolver.getMimeType(context, uri);
        byte[] bytes = UriPathResolver.readBytes(context, uri);

        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + "; filename=\"" + fileName + "\"" + "\r\n");
        out.writeBytes("Content-Type: " + contentType + "\r\n");
        out.writeBytes("\r\n");
        out.write(bytes, 0, bytes.length);
        out.writeBytes("\r\n");
    }

    private static void writePairParts(Context context, List<Pair<String, Uri>> pairs, DataOutputStream out) throws IOException {
        for (Pair<String, Uri> pair : pairs)
            writePairPart(context, pair.second, pair.first, out);
    }

    /**
     * Reverse order to writeFilePart: headers and content come first and the boundary line last.
     */
    private static void writePairPart(Context context, Uri uri, String name, DataOutputStream out) throws IOException {
        String fileName = UriPathResolver.getDisplayName(context, uri);
        String contentType = UriPathResolver.getMimeType(context, uri);
        byte[] bytes = UriPathResolver.readBytes(context, uri);

        if (bytes != null) {
            out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + "; filename=\"" + fileName + "\"" + "\r\n");
            out.writeBytes("Content-Type: " + contentType + "\r\n");
            out.writeBytes("\r\n");
            out.write(bytes, 0, bytes.length);
            out.writeBytes("\r\n");
            out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        } else {
            out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + "\r\n");
            out.writeBytes("\r\n");
            out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        }

        Log.e("UploadFile", "file = " + fileName + " is added");
    }

    /**
     * Writes action=personalization, lang and userId, the last under req[type], then one req[name]
     * part per TEXT, AUTO_COMPLETE or DATE field, each followed by a boundary line so pair parts
     * can begin directly with headers; fields of other types, FILE included, are not written here.
     */
    private static void writePersonalizationFields(DataOutputStream out, String userId, String lang, List<Field> fields) throws IOException {
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"action\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes("personalization" + "\r\n");

        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"lang\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(lang + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[type]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(userId + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");

        for (Field field : fields) {
            if (field.type.equals(FieldType.TEXT) || field.type.equals(FieldType.AUTO_COMPLETE) || field.type.equals(FieldType.DATE)) {
                out.writeBytes("Content-Disposition: form-data; name=\"req[" + field.name + "]\"" + "\r\n");
                out.writeBytes("\r\n");
                // writeBytes keeps only the low byte of each char, so user content is encoded to
                // UTF-8 first to keep non-Latin text intact; é becomes the two bytes C3 A9.
                out.write(field.content.getBytes("UTF-8"));
                out.writeBytes("\r\n");
                out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
            }
        }
    }

    /**
     * Ends on the messageId value line; the first file part's boundary line or the closing
     * delimiter terminates it.
     */
    private static void writeTicketFields(DataOutputStream out, String ticketId, String messageId) throws IOException {
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"action\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes("ticketAddFiles" + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[ticketId]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(ticketId + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[messageId]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(messageId + "\r\n");
    }

    /**
     * The document kind travels in the field name with the constant value 1, so docType passport
     * gives req[passport]=1.
     */
    private static void writeVerificationFields(DataOutputStream out, String verificationId, String docType) throws IOException {
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"action\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes("verificationZallevexCard" + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[id]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(verificationId + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[" + docType + "]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes("1" + "\r\n");
    }

    /**
     * String concatenation writes a null identifier as the text null.
     */
    private static void writePaymentFields(DataOutputStream out, String m_historyid, String m_historytm, String m_curorderid) throws IOException {
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"action\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes("paymentUploadDocuments" + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[m_historyid]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(m_historyid + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[m_historytm]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(m_historytm + "\r\n");
        out.writeBytes("-----------------------------9970505995178100491200827187" + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"req[m_curorderid]\"" + "\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(m_curorderid + "\r\n");
    }

    /**
     * Lets each builder pass its field writer as a lambda that throws IOException, which the
     * java.util.function interfaces do not permit.
     */
    private interface BodyWriter {
        void writeBody(DataOutputStream out) throws IOException;
    }
}
