/*
 * Sends a payload request over HTTP and turns the reply into a success or failure result. The
 * constructor builds the body through PidProto and PacketCodec. parseResponse reads a four-byte
 * status, then hands the rest either to decodeSuccess, which decrypts, optionally gunzips and
 * walks framed entries, or to decodeErrorResponse. send wraps the base call and, for agent errors,
 * counts each code and detail and reports an event only on the first count.
 */
package com.zennora.data.open;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zennora.openapi.common.WKCommon;

import java.util.HashMap;
import java.util.Map;

public class PidRequest extends HttpRequest<String> {
    public PidRequest(@NonNull String url, @NonNull Map<String, String> params) {
        // encodeBody runs as an argument to the superclass constructor, so it must be static and
        // cannot use instance fields.
        super(1, url, encodeBody(params));

        // The body is raw framed bytes rather than form or JSON data, hence the octet-stream
        // content type.
        headers.put("Content-Type", "application/octet-stream");
        headers.put("User-Agent", "a");
    }

    @Override
    protected RequestResult<String> parseResponse(HttpResponse httpResponse) {
        byte[] bodyBytes = httpResponse.data;

        // At least four bytes are needed for the status; anything shorter fails with code -100.
        if (bodyBytes == null || bodyBytes.length < 4) {
            return RequestResult.failureWithMessage(-100, null, "response length error");
        }

        byte[] code = new byte[4];
        System.arraycopy(bodyBytes, 0, code, 0, code.length);

        int returnCode = PacketCodec.bytesToInt(code);
        Logger.d("response code = " + returnCode);

        // Status 0 means an encrypted success body follows; any other value means an unencrypted
        // protobuf error body follows from byte 4.
        if (returnCode == 0) {
            return decodeSuccess(bodyBytes, 4);
        } else {
            return decodeErrorResponse(bodyBytes, 4);
        }
    }

    /**
     * From pos the layout is a compression flag byte, a second flag byte that is only logged, then
     * AES ciphertext. After decryption, and gunzip when the flag is 1, come a count byte and that
     * many entries of four-byte id, four-byte length and protobuf bytes. Every entry must carry
     * code "0"; the first non-zero code ends with its message, and a count of zero ends as an
     * unknown error.
     */
    private RequestResult<String> decodeSuccess(byte[] bodyBytes, int pos) {
        if (bodyBytes.length - pos < 2) {
            return RequestResult.failureWithMessage(-100, null, "response length error");
        }
        byte zf = bodyBytes[pos++];
        byte cf = bodyBytes[pos++];

        Logger.d("response zf = %d, cf = %c", zf, cf);

        byte[] contentBytes = new byte[bodyBytes.length - pos];
        System.arraycopy(bodyBytes, pos, contentBytes, 0, contentBytes.length);

        contentBytes = AesCrypto.decrypt(contentBytes, WKCommon.getInstance().getAesKey(), WKCommon.getInstance().getAesIv());
        if (contentBytes == null || contentBytes.length == 0) {
            return RequestResult.failureWithMessage(-100, null, "response decrypt error");
        }

        if (zf == 1) {
            contentBytes = GzipUtils.gunzipBytes(contentBytes);
            if (contentBytes == null || contentBytes.length == 0) {
                return RequestResult.failureWithMessage(-100, null, "response unGzip error");
            }
        }

        // The byte is signed, so counts of 128 and above read as negative, the loop is skipped and
        // the unknown-error result is returned.
        int count = contentBytes[0];

        pos = 1;

        boolean success = false;

        for (int i = 0; i < count; i++) {
            // Each entry needs eight header bytes; the id bytes are copied but not used further.
            if (contentBytes.length - pos < 8) {
                return RequestResult.failureWithMessage(-100, null, "response length error");
            }
            byte[] bizid = new byte[4];
            System.arraycopy(contentBytes, pos, bizid, 0, bizid.length);
            pos += bizid.length;

            byte[] length = new byte[4];
            System.arraycopy(contentBytes, pos, length, 0, length.length);
            pos += length.length;

            int pidLength = PacketCodec.bytesToInt(length);
            // The length is checked against the bytes left, so a corrupt length fails instead of
            // reading past the end; with 5 bytes left, a length of 6 is rejected.
            if (pidLength < 0 || pidLength > contentBytes.length - pos) {
                return RequestResult.failureWithMessage(-100, null, "response length error");
            }

            byte[] pidContent = new byte[pidLength];
            System.arraycopy(contentBytes, pos, pidContent, 0, pidContent.length);
            pos += pidContent.length;

            try {
                RequestProto.Request pidResponse = RequestProto.Request.parseFrom(pidContent);
                Logger.d("pidResponse[code = %s, msg = %s]", pidResponse.getField1(), pidResponse.getField2());
                if ("0".equals(pidResponse.getField1())) {
                    success = true;
                } else {
                    return RequestResult.failureWithMessage(-100, null, String.format("response return error[code=%s,msg=%s]", pidResponse.getField1(), pidResponse.getField2()));
                }
            } catch (InvalidProtocolBufferException e) {
                return RequestResult.failureWithMessage(-100, null, "response protobuf parse error");
            }
        }

        // success can be true only after at least one entry passed, since any failing entry has
        // already returned.
        if (success)
            return RequestResult.success(200, null);
        return RequestResult.failureWithMessage(-100, null, "response unknown error");
    }

    /**
     * The error body has no encryption or framing; its two fields are formatted into the failure
     * message.
     */
    private RequestResult<String> decodeErrorResponse(byte[] bodyBytes, int pos) {
        byte[] responseBytes = new byte[bodyBytes.length - pos];
        System.arraycopy(bodyBytes, pos, responseBytes, 0, responseBytes.length);

        try {
            RequestProto.Request errResponse = RequestProto.Request.parseFrom(responseBytes);
            return RequestResult.failureWithMessage(-100, null, String.format("response code error[code=%s,msg=%s]", errResponse.getField1(), errResponse.getField2()));
        } catch (InvalidProtocolBufferException e) {
            return RequestResult.failureWithMessage(-100, null, "response protobuf parse error");
        }
    }

    /**
     * A missing dcType or msg makes the PidProto setter throw NullPointerException; the pid value
     * becomes the payload id and must be numeric for PacketCodec.
     */
    private static byte[] encodeBody(Map<String, String> params) {
        PidProto.Request.Builder builder = PidProto.Request.newBuilder();
        builder.setDcType(params.get("dcType"));
        builder.setMsg(params.get("msg"));
        PidProto.Request pidRequest = builder.build();
        byte[] contentBytes = pidRequest.toByteArray();
        return PacketCodec.buildPacket(params.get("pid"), params, contentBytes);
    }

    @Override
    public RequestResult<String> send() {
        // Successful results are returned untouched; only failures are logged or reported.
        RequestResult<String> result = super.send();
        if (!result.success) {
            if (result.error instanceof AgentException) {
                AgentException ex = (AgentException) result.error;
                int count = ErrorCounter.getInstance().increment(ex.code, ex.detail);
                Logger.d("upload error[code = %d, msg = %s], count = %d", ex.code, ex.detail, count);
                // The event is sent only when increment reports the first counted occurrence;
                // later repeats are only logged.
                if (count == 1) {
                    TaskExecutor.execute(new SafeTask(){
                        @Override
                        public void execute() {
                            WKCommon.getInstance().getApplication().getApplicationContext();
                            HashMap<String, String> attrs = new HashMap<>();
                            attrs.put("c", "" + ex.code);
                            if (!TextUtils.isEmpty(ex.detail)) {
                                // Newlines are stripped before measuring, and size records the
                                // full length before the summary is cut to 200 characters; a
                                // 350-character detail gives size 350 and a 200-character summary.
                                String summary = ex.detail.trim().replaceAll("\n", "");
                                attrs.put("size", "" + summary.length());
                                if (summary.length() > 200) {
                                    summary = summary.substring(0, 200);
                                }
                                attrs.put("summary", summary);
                            }
                            EventSender2.trackEvent("$u_err", attrs, System.currentTimeMillis(), -1L);
                        }
                    });
                }
            } else {
                Logger.logError(result.error, result.errorMessage);
            }
        }
        return result;
    }
}
