package com.ss.android.lark.common.util.opus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the app's binding of the native Opus codec, which does not load on the JVM. It
 * keeps the binding's calls but not the compression: a file is a small header ("OpusHead",
 * channel count, sample rate) followed by the 16-bit little-endian PCM that was recorded, and
 * playback "decodes" it to 48 kHz PCM by repeating samples. Called members only.
 */
public class OpusTools {
    private static final byte[] MAGIC = "OpusHead".getBytes(StandardCharsets.US_ASCII);
    private static final int HEADER_SIZE = MAGIC.length + 1 + 4;
    private static final int RECORD_CHANNELS = 1;
    private static final int RECORD_SAMPLE_RATE = 16000;
    private static final int PLAY_SAMPLE_RATE = 48000;

    // Recording.
    private OutputStream output;
    private long encodedLength;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    // Playback.
    private short[] samples;
    private int channelCount;
    private int factor = 1;
    private int sourceFrame;
    private int lastSize;
    private long pcmOffset;

    /** Starts a recording into the file: 1 when it could be created, else 0. */
    public synchronized int startRecording(String filePath) {
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            output = new BufferedOutputStream(new FileOutputStream(file));
            ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            header.put(MAGIC).put((byte) RECORD_CHANNELS).putInt(RECORD_SAMPLE_RATE);
            output.write(header.array());
            encodedLength = 0;
            pending.reset();
            return 1;
        } catch (IOException e) {
            output = null;
            return 0;
        }
    }

    /** Encodes the first length bytes of the frame; returns all bytes encoded so far, 0 on failure. */
    public synchronized long writeFrame(ByteBuffer frame, int length) {
        if (output == null) {
            return 0;
        }
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = frame.get(i);
        }
        try {
            output.write(data);
        } catch (IOException e) {
            return 0;
        }
        pending.write(data, 0, length);
        encodedLength += length;
        return encodedLength;
    }

    /** The next length encoded bytes that have not been read yet (fewer if there are fewer). */
    public synchronized byte[] readFrame(long length) {
        byte[] all = pending.toByteArray();
        int count = (int) Math.min(length, all.length);
        pending.reset();
        pending.write(all, count, all.length - count);
        return Arrays.copyOf(all, count);
    }

    public synchronized void stopRecording() {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (IOException ignored) {
        }
        output = null;
    }

    /** The file's loudness: one byte (0 to 255) per 100 ms, the peak of that stretch. */
    public byte[] getWaveform(String filePath) {
        OpusTools reader = new OpusTools();
        if (reader.openOpusFile(filePath) == 0) {
            return new byte[0];
        }
        short[] pcm = reader.samples;
        int window = Math.max(1, reader.sampleRate() * reader.channelCount / 10);
        byte[] waveform = new byte[(pcm.length + window - 1) / window];
        for (int i = 0; i < waveform.length; i++) {
            int peak = 0;
            for (int j = i * window; j < Math.min(pcm.length, (i + 1) * window); j++) {
                peak = Math.max(peak, Math.abs((int) pcm[j]));
            }
            waveform[i] = (byte) Math.min(255, peak * 255 / Short.MAX_VALUE);
        }
        return waveform;
    }

    private int sampleRate() {
        return PLAY_SAMPLE_RATE / factor;
    }

    /** Opens a file for playback: 1 when it is one of these files, else 0. */
    public synchronized int openOpusFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile() || file.length() < HEADER_SIZE) {
            return 0;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            byte[] magic = new byte[MAGIC.length];
            buffer.get(magic);
            int channels = buffer.get();
            int rate = buffer.getInt();
            if (!Arrays.equals(magic, MAGIC) || channels < 1 || rate <= 0 || PLAY_SAMPLE_RATE % rate != 0) {
                return 0;
            }
            short[] pcm = new short[buffer.remaining() / 2];
            buffer.asShortBuffer().get(pcm);
            samples = pcm;
            channelCount = channels;
            factor = PLAY_SAMPLE_RATE / rate;
            sourceFrame = 0;
            pcmOffset = 0;
            lastSize = 0;
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    public synchronized void closeOpusFile() {
        samples = null;
        lastSize = 0;
    }

    public synchronized int getChannelCount() {
        return channelCount;
    }

    /** Decodes up to size bytes of 48 kHz PCM into the buffer, from its start. */
    public synchronized void readOpusFile(ByteBuffer buffer, int size) {
        lastSize = 0;
        if (samples == null) {
            return;
        }
        int totalFrames = samples.length / channelCount;
        int frames = size / (2 * channelCount) / factor;
        buffer.clear();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int written = 0;
        for (int f = 0; f < frames && sourceFrame < totalFrames; f++, sourceFrame++) {
            for (int r = 0; r < factor; r++) {
                for (int c = 0; c < channelCount; c++) {
                    buffer.putShort(samples[sourceFrame * channelCount + c]);
                }
                written++;
            }
        }
        pcmOffset = (long) sourceFrame * factor;
        lastSize = written * 2 * channelCount;
    }

    /** The bytes that the last read decoded. */
    public synchronized int getSize() {
        return lastSize;
    }

    /** 1 once the whole file has been decoded. */
    public synchronized int getFinished() {
        return samples == null || sourceFrame >= samples.length / channelCount ? 1 : 0;
    }

    public synchronized long getPcmOffset() {
        return pcmOffset;
    }

    public synchronized long getTotalPcmDuration() {
        return samples == null ? 0 : (long) (samples.length / channelCount) * factor;
    }

    /** Moves playback to the fraction of the file. */
    public synchronized void seekOpusFile(float progress) {
        if (samples == null) {
            return;
        }
        float clamped = Math.max(0f, Math.min(1f, progress));
        sourceFrame = (int) (clamped * (samples.length / channelCount));
        pcmOffset = (long) sourceFrame * factor;
    }
}
