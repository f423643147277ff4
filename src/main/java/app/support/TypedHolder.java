/*
 * Bundles many unrelated roles behind an int type, a mutable int arg and an Object payload. Each
 * method casts payload to what its role needs and reads arg as a count, index, quality, mode,
 * selector or accumulated length. The roles cover ad ping callbacks, a Task continuation,
 * elliptic-curve key encapsulation and decapsulation with an HMAC-based derivation, pooled stream
 * copying, bitmap compression, codec adapter selection, click binding, variable-length integer
 * readers over three input types, a bounded array append and a billing override query.
 * Constructors and factories set arg and payload per role, so a method works only on an instance
 * built for it.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import arraypool.BytePool;
import arraypool.LruBytePool;
import bytes.BytesResource;
import clickable.ClickHandler;
import clickable.TouchableView;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codecasync.AsyncAdapterFactory;
import codecconfig.CodecConfiguration;
import codecsync.SyncAdapterFactory;
import extractor.PeekableInput;
import options.Options;
import pool.PoolEntry;
import resource.Resource;
import transcode.Transcoder;

import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.k5;
import com.google.android.gms.internal.ads.zzacl;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zzecn;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfib;
import com.google.android.gms.internal.ads.zzfjn;
import com.google.android.gms.internal.ads.zzfjv;
import com.google.android.gms.internal.ads.zzfqc;
import com.google.android.gms.internal.ads.zzfqd;
import com.google.android.gms.internal.ads.zzgoq;
import com.google.android.gms.internal.firebase_auth_api.S0_2;
import com.google.android.gms.internal.firebase_auth_api.p0_2;
import com.google.android.gms.internal.firebase_auth_api.t0_2;
import com.google.android.gms.internal.firebase_auth_api.u0_2;
import com.google.android.gms.internal.firebase_auth_api.zzff;
import com.google.android.gms.internal.firebase_auth_api.zzpp;
import com.google.android.gms.internal.firebase_auth_api.zzpx;
import com.google.android.gms.internal.pal.a1_2;
import com.google.android.gms.internal.pal.t_2;
import com.google.android.gms.internal.pal.zzol;
import com.google.android.gms.internal.pal.zzxo;
import com.google.android.gms.internal.pal.zzxx;
import com.google.android.gms.internal.pal.zzxz;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.util.Collections;
import java.util.Objects;

import javax.crypto.Mac;

public final class TypedHolder implements zzr, Transcoder, UIBlock, zzgoq, Continuation, t0_2, a1_2, CodecAdapterFactory {
    public final int type;
    public int arg;
    public Object payload;

    public TypedHolder(int arg, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Payload must be the ping request. When its storeForLater flag is false, the URL string is
     * pinged at once and nothing is recorded. Otherwise a record of the request id, the URL, arg
     * and the current time is queued on the recorder's store.
     */
    @Override
    public final void zzb(Object obj) {
        zzfdp pingRequest = (zzfdp) this.payload;
        String str = (String) obj;
        boolean storeForLater = pingRequest.a.i0;
        zzfib pingContext = pingRequest.e;
        if (!storeForLater) {
            zzfjv pinger = pingRequest.c;
            pinger.b(str, pingRequest.a.x0, pingContext, null);
            return;
        }
        zzfjn recorder = pingRequest.d;
        String requestId = pingRequest.b.b;

        // Throws NullPointerException if recorder is null, before any record is built.
        Objects.requireNonNull(recorder);
        zzecp record = new zzecp(requestId, str, arg, zzt.zzk().currentTimeMillis());
        zzecn store = recorder.a;

        Objects.requireNonNull(store);
        store.c(new k5(7, store, record));
    }

    /**
     * A failed task returns FALSE without touching payload. On success the payload event is
     * serialized to bytes and wrapped with the task's logger, arg is set as the entry's c value,
     * a() is called, and TRUE is returned.
     */
    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            return Boolean.FALSE;
        }
        zzfqd logger = (zzfqd) task.getResult();
        zzarc event = (zzarc) this.payload;
        byte[] eventBytes = ((zzarg) event.o()).j();
        Objects.requireNonNull(logger);
        zzfqc entry = new zzfqc(logger, eventBytes);
        entry.c = arg;
        entry.a();
        return Boolean.TRUE;
    }

    @Override
    public void zza(Throwable throwable) {
        zzt.zzh().d("BufferingUrlPinger.attributionReportingManager", throwable);
    }

    public TypedHolder(Object adCallback, int type) { this.type = type; arg = 0; payload = adCallback; }
    /**
     * arg 16384 is the buffer length copyStream requests from the pool and the most it reads per
     * loop.
     */
    public TypedHolder(LruBytePool pool) {
        type = 12;
        arg = 16384;
        this.payload = pool;
    }
    /**
     * Type 3 pairs JPEG with quality 100 for transcode. Types 4, 6 and 7 allocate the 8-byte
     * scratch buffers that readVarintFromInput, readVarint and readVarintFromStream cast payload
     * to, and 8 bytes fit the first byte plus up to seven extra bytes. Type 14 gives append 256
     * slots. Type 13 keeps a null payload and arg 0. Any other type gets arg 1 and a one-element
     * list holding null.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 3:
                payload = Bitmap.CompressFormat.JPEG;
                arg = 100;
                break;
            case 4:
                payload = new ParsableByteArray(8);
                break;
            case 6:
                payload = new androidx.media3.common.util.ParsableByteArray(8);
                break;
            case 7:
                payload = new zzef(8);
                break;
            case 13:
                break;
            case 14:
                payload = new Object[256];
                break;
            default:
                arg = 1;
                payload = Collections.singletonList(null);
                break;
        }
    }

    /**
     * Picks from zzff for type 10 and from zzol otherwise: arg 1 gives c, 2 gives d and any other
     * value e. This matches the SHA-256, SHA-384 and SHA-512 choices that the factories pair with
     * arg 1, 2 and 3.
     */
    @Override
    public byte[] zzb() {
        switch (type) {
            case 10: {
                int i = arg - 1;
                return i != 0 ? i != 1 ? zzff.e : zzff.d : zzff.c;
            }
            default: {
                int i = arg - 1;
                return i != 0 ? i != 1 ? zzol.e : zzol.d : zzol.c;
            }
        }
    }

    /**
     * Maps 1 to HmacSha256, 2 to HmacSha384 and any other value to HmacSha512, storing the index
     * as arg. Type 10 makes zzb read zzff and lets c cast payload to p0_2.
     */
    public static TypedHolder createHmacKey(int i) {
        int index = i - 1;
        if (index == 0) {
            return new TypedHolder(1, 10, new p0_2("HmacSha256", 0));
        }
        if (index != 1) {
            return new TypedHolder(3, 10, new p0_2("HmacSha512", 0));
        }
        return new TypedHolder(2, 10, new p0_2("HmacSha384", 0));
    }

    /**
     * Same mapping as createHmacKey, but type 11 with a t_2 payload, which is what a casts to and
     * why zzb takes the zzol branch.
     */
    public static TypedHolder createHmacParams(int i) {
        int index = i - 1;
        if (index == 0) {
            return new TypedHolder(1, 11, new t_2("HmacSha256"));
        }
        if (index != 1) {
            return new TypedHolder(3, 11, new t_2("HmacSha512"));
        }
        return new TypedHolder(2, 11, new t_2("HmacSha384"));
    }

    /**
     * Sender side: arg selects the curve both for the fresh key pair and for decoding
     * recipientKey, and it is also the zzb index. The ephemeral public point becomes the
     * encapsulated key. The secret comes from an extract step labelled eae_prk, followed by an
     * expand step labelled shared_secret.
     */
    @Override
    public S0_2 a(byte[] recipientKey) throws GeneralSecurityException {
        int curveType = this.arg;
        ECParameterSpec spec = zzxx.g(curveType);
        KeyPairGenerator keyPairGenerator =
                (KeyPairGenerator) zzxz.h.a("EC");
        keyPairGenerator.initialize(spec);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        ECPublicKey recipientPublicKey = zzxx.f(zzxx.g(curveType), recipientKey);
        byte[] sharedSecret = zzxx.d(
                (ECPrivateKey) keyPair.getPrivate(),
                recipientPublicKey);
        byte[] encapsulatedKey = zzxx.h(
                zzxx.g(curveType).getCurve(), 1, ((ECPublicKey) keyPair.getPublic()).getW());
        // c rebuilds this context as the encapsulated key followed by its own public key; if the
        // two orders differ, sender and receiver derive different secrets.
        byte[] kemContext = zzxo.c(new byte[][] {encapsulatedKey, recipientKey});
        byte[] suiteId = zzxo.c(new byte[][] {zzol.m, zzb()});
        t_2 kdf = (t_2) this.payload;
        // The derived secret is one MAC output long, for example 32 bytes for a SHA-256 HMAC.
        int macLength = Mac.getInstance(kdf.c).getMacLength();
        byte[] prefix = zzol.o;
        byte[] extracted = kdf.g(
                zzxo.c(new byte[][] {
                        prefix, suiteId, "eae_prk".getBytes(StandardCharsets.UTF_8), sharedSecret}),
                null);
        byte[] result = kdf.f(
                macLength,
                extracted,
                zzxo.c(new byte[][] {
                        zzol.b(2, macLength),
                        prefix,
                        suiteId,
                        "shared_secret".getBytes(StandardCharsets.UTF_8),
                        kemContext}));
        return new S0_2(result, encapsulatedKey, 2, false);
    }

    /**
     * Payload must be the LruBytePool. The borrowed buffer is released in finally, so it goes back
     * to the pool even when a read or write throws. Only end of stream stops the loop; a 0-byte
     * read writes nothing and loops again.
     */
    public final void copyStream(InputStream source, OutputStream dest) throws IOException {
        BytePool pool = (LruBytePool) payload;
        int size = arg;
        byte[] buffer = (byte[]) pool.get(size);
        try {
            while (true) {
                int bytesRead = source.read(buffer, 0, size);
                if (bytesRead != -1) {
                    dest.write(buffer, 0, bytesRead);
                } else {
                    return;
                }
            }
        } finally {
            pool.release(buffer);
        }
    }

    /**
     * Receiver side of a: the key bytes are copied before use, and the secret comes from the own
     * private key and the decoded encapsulated point on the curve selected by arg. The same
     * eae_prk and shared_secret labels then produce a MAC-length output.
     */
    @Override
    public byte[] c(byte[] encapsulatedKey, u0_2 keyPair) throws GeneralSecurityException {
        int curveType = this.arg;
        byte[] privateKeySource = keyPair.a().a;
        int privateLength = privateKeySource.length;
        byte[] privateKey = new byte[privateLength];
        System.arraycopy(privateKeySource, 0, privateKey, 0, privateLength);
        byte[] sharedSecret = zzpx.f(zzpx.g(curveType, privateKey), zzpx.h(zzpx.i(curveType), 1, encapsulatedKey));
        byte[] publicKeySource = keyPair.b().a;
        int publicLength = publicKeySource.length;
        byte[] publicKey = new byte[publicLength];
        System.arraycopy(publicKeySource, 0, publicKey, 0, publicLength);
        byte[] kemContext = zzpp.c(encapsulatedKey, publicKey);

        byte[] suiteId = zzpp.c(zzff.m, zzb());
        p0_2 kdf = (p0_2) this.payload;
        int macLength = Mac.getInstance(kdf.d).getMacLength();
        byte[] prefix = zzff.o;

        return kdf.c(
                macLength,
                kdf.d(zzpp.c(prefix, suiteId, "eae_prk".getBytes(StandardCharsets.UTF_8), sharedSecret), null),
                zzpp.c(
                        zzff.b(2, macLength),
                        prefix,
                        suiteId,
                        "shared_secret".getBytes(StandardCharsets.UTF_8),
                        kemContext));
    }

    /**
     * Compresses with the payload format at quality arg, which is 100 for a type 3 holder. The
     * input is recycled because only the compressed bytes go into the returned resource.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress((Bitmap.CompressFormat) payload, arg, byteArrayOutputStream);

        resource.recycle();

        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    /**
     * arg 1 forces the asynchronous adapter. arg 0 chooses it on API 31 and up, or on API 28 to 30
     * when a Context is present and the tv_screen feature is reported. Any other arg, or a failed
     * check, gets the synchronous factory; for example arg 0 on API 30 with a null payload.
     */
    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;

        int mode = arg;

        // Mode 1 always uses the asynchronous adapter, mode 0 decides by platform.
        boolean useAsync = mode == 1;
        if (!useAsync && mode == 0) {
            if (sdkInt >= 31) {
                useAsync = true;
            } else {
                Context context = (Context) payload;
                useAsync =
                        context != null
                                && sdkInt >= 28
                                && context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen");
            }
        }
        if (!useAsync) {
            return new SyncAdapterFactory(14).createAdapter(configuration);
        }
        int trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType);
        Log.i(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type "
                        + Util.getTrackTypeString(trackType));
        return new AsyncAdapterFactory(
                        8,
                        new com.google.android.exoplayer2.mediacodec.b_2(trackType, 2),
                        new com.google.android.exoplayer2.mediacodec.b_2(trackType, 3))
                .createAdapter(configuration);
    }

    /**
     * Resolves the view whose tag is arg, which must be a TouchableView, and installs a
     * ClickHandler holding this instance.
     */
    @Override
    public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
        TouchableView view = (TouchableView) nativeViewHierarchyManager.resolveView(this.arg);
        ClickHandler listener = new ClickHandler(this);
        view.setOnClickListener(listener);
    }

    // Reads a variable-length integer whose first byte's leading set bit gives its length.
    public final long readVarint(PeekableInput input) {
        androidx.media3.common.util.ParsableByteArray parsableByteArray =
                (androidx.media3.common.util.ParsableByteArray) payload;

        // Only peeks, so the input position stays put, and arg grows by the encoded length. For
        // example, a first byte 0x41 first has a set bit at 64, which gives one extra byte and
        // value 1; a next byte 0x02 gives 258 and adds 2 to arg. A zero first byte returns
        // Long.MIN_VALUE and leaves arg alone.
        input.peekFully(parsableByteArray.getData(), 0, 1, false);
        int unsignedByte = parsableByteArray.getData()[0] & 255;
        if (unsignedByte == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 128;
        int extraBytes = 0;
        while (true) {
            if ((unsignedByte & mask) != 0) {
                break;
            }
            mask >>= 1;
            extraBytes++;
        }

        int value = unsignedByte & (mask ^ 255);
        input.peekFully(parsableByteArray.getData(), 1, extraBytes, false);
        for (int index = 0; index < extraBytes; index++) {
            value = (parsableByteArray.getData()[index + 1] & 255) + (value << 8);
        }
        arg += extraBytes + 1;
        return value;
    }

    /**
     * Same decoding and arg accounting as readVarint, over an ExtractorInput with the type 4
     * buffer; here peekFully may throw IOException.
     */
    public final long readVarintFromInput(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = (ParsableByteArray) payload;
        extractorInput.peekFully(parsableByteArray.getData(), 0, 1);
        int unsignedByte = parsableByteArray.getData()[0] & 255;
        if (unsignedByte != 0) {
            int mask = 128;
            int extraBytes = 0;
            while (true) {
                if ((unsignedByte & mask) != 0) {
                    break;
                }
                mask >>= 1;
                extraBytes++;
            }
            int value = unsignedByte & (mask ^ 255);
            extractorInput.peekFully(parsableByteArray.getData(), 1, extraBytes);
            for (int index = 0; index < extraBytes; index++) {
                value = (parsableByteArray.getData()[index + 1] & 255) + (value << 8);
            }
            arg += extraBytes + 1;
            return value;
        }

        return Long.MIN_VALUE;
    }

    /**
     * Writes at position arg and advances it. Once every slot is used (256 for type 14), further
     * entries are dropped without notice.
     */
    public final void append(PoolEntry entry) {
        int index = this.arg;
        Object[] entries = (Object[]) this.payload;
        if (index < entries.length) {
            entries[index] = entry;
            this.arg = index + 1;
        }
    }

    /**
     * Payload must be the billing client, and arg selects the operation name: 2 to 6 map to the
     * named operations, and any other value, including 1, maps to QUERY_PRODUCT_DETAILS_ASYNC.
     */
    public String queryBillingOverride(zzp callback) {
        String str;
        BillingClientCore client = (BillingClientCore) this.payload;
        try {
            // A missing service raises NullPointerException, which the catch handles like any call
            // failure: it logs the failure and passes 0 to the callback.
            if (client.overrideService == null) {
                throw new NullPointerException();
            }
            String packageName = client.context.getPackageName();

            switch (arg) {
                case 2:
                    str = "LAUNCH_BILLING_FLOW";
                    break;
                case 3:
                    str = "ACKNOWLEDGE_PURCHASE";
                    break;
                case 4:
                    str = "CONSUME_ASYNC";
                    break;
                case 5:
                    str = "IS_FEATURE_SUPPORTED";
                    break;
                case 6:
                    str = "START_CONNECTION";
                    break;
                default:
                    str = "QUERY_PRODUCT_DETAILS_ASYNC";
                    break;
            }
            client.overrideService.getBillingOverride(
                    packageName,
                    str,
                    new ResultWrapper(callback));
        } catch (Exception exception) {
            client.logFailure(28, zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, BillingResults.OVERRIDE_ERROR);
            zzc.h("BillingClientTesting");
            callback.a(0);
        }
        // The same label is returned whether the call succeeded or failed.
        return "billingOverrideService.getBillingOverride";
    }

    /**
     * Same decoding as readVarint over zzacl, peeking into the type 7 buffer's a_4 array with g
     * for both the first byte and the extra bytes.
     */
    public final long readVarintFromStream(zzacl input) {
        zzef scratch = (zzef) this.payload;
        input.g(scratch.a_4, 0, 1, false);
        int unsignedByte = scratch.a_4[0] & 255;
        if (unsignedByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while (true) {
            if ((unsignedByte & mask) != 0) {
                break;
            }
            mask >>= 1;
            extraBytes++;
        }
        int value = (unsignedByte & (mask ^ 255));
        input.g(scratch.a_4, 1, extraBytes, false);
        for (int index = 0; index < extraBytes; index++) {
            value = (scratch.a_4[index + 1] & 255) + (value << 8);
        }
        arg += extraBytes + 1;
        return value;
    }
}
