/*
 * Records a synthetic tone through the recorder into an Opus file, checks the file and plays it
 * back, then covers three more cases. Those cases are a frame the encoder refuses before it
 * starts, a recording whose only frame comes at stop, and playback moved to the earpiece while the
 * phone is at the ear. Shadowed audio input paces its reads to real time, so the recorder's worker
 * runs as it would on a device. A latch counted down in onRecordStopped is what each recording
 * test waits on before it reads the counters that the listener callbacks wrote.
 */
package com.ss.android.lark.audio

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import com.ss.android.lark.common.util.opus.OpusTools
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import com.ss.android.lark.audio.opus.OpusFileChecker
import com.ss.android.lark.audio.opus.OpusPlayer
import com.ss.android.lark.audio.opus.OpusRecorder
import com.ss.android.lark.audio.recorder.AudioRecordConfigBuilder
import com.ss.android.lark.audio.recorder.AudioRecorder2
import com.ss.android.lark.audio.recorder.AudioRecorderListener
import com.ss.android.lark.audio.recorder.ErrorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A voice message recorded to an Opus file, checked, and played back. */
@RunWith(RobolectricTestRunner::class)
class AudioJobTest {
    /**
     * The Robolectric application supplies the cache directory for the Opus files and the audio
     * and sensor services.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recordCheckAndPlayAVoiceMessage() {
        // The microphone: a 440 Hz tone at 16 kHz, delivered in real time.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // The sample index outlives each read, so every read continues the sine where the
            // previous one stopped and the tone has no jump between buffers.
            private var sample = 0
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Sixteen-bit mono at 16000 samples a second is 32000 bytes a second, so a
                // 3200-byte request sleeps 100 ms before it is filled.
                Thread.sleep(sizeInBytes * 1000L / 32000)
                // The indexed putShort below writes in the buffer's byte order and leaves its
                // position alone, so the order is set before the loop.
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                for (i in 0 until sizeInBytes / 2) {
                    // An amplitude of 8000 keeps every sample well inside the Short range; sample
                    // 0 is 0, and the tone repeats every 16000/440, about 36 samples.
                    buffer.putShort(i * 2, (8000 * sin(2 * PI * 440 * sample++ / 16000)).toInt().toShort())
                }
                // Every request is reported as fully read, so the recorder never sees a short
                // read.
                return sizeInBytes
            }
        })
        val file = File(app.cacheDir, "voice.opus")
        // Released only by onRecordStopped, which may run on the recorder's own thread.
        val stopped = CountDownLatch(1)
        var frames = 0
        // Stays null unless onTerminateRecord reports an error.
        var error: ErrorInfo? = null
        val recorder = AudioRecorder2()
        recorder.setRecordConfig(AudioRecordConfigBuilder.IM.audioRecordConfig)
        recorder.start(file.path, object : AudioRecorderListener {
            override fun onReadData(buffer: ByteBuffer, readSize: Int) {}
            override fun onRecording(frameSizeInPCM: Int, duration: Double, bytes: ByteBuffer, processedData: ByteBuffer) {
                frames++
            }
            override fun onTerminateRecord(errorInfo: ErrorInfo) {
                error = errorInfo
            }
            override fun onRecordFileReady() {}
            override fun onRecordStopped() = stopped.countDown()
        })
        // About 400 ms of input, which is 12800 bytes at this source's pace.
        Thread.sleep(400)
        recorder.stop()
        // await returns false after 20 s without the stop callback, and the test then fails.
        assertTrue(stopped.await(20, TimeUnit.SECONDS))
        assertEquals(null, error)
        assertTrue(frames > 0)
        // The written file must be recognised as Opus by the file checker.
        assertTrue(OpusFileChecker.isOpusFile(file.path))

        val player = OpusPlayer(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager, 400)
        var progress = 0f
        // The listener keeps only the last progress value it was given.
        player.setProgressListener { progress = it }
        assertTrue(player.init(file.path, 1))
        assertTrue(player.play())
        // Progress of 1 straight after play() returns means the test requires playback to have
        // finished by the time play() returns.
        assertEquals(1f, progress)
        assertFalse(player.isActive)
    }

    @Test
    fun framesTheEncoderRefusesAreDropped() {
        // Stays null if the writing thread has not finished within the 5 s join, so a hang fails
        // differently from a zero result. The thread is a daemon, so a stuck call cannot keep the
        // test JVM alive.
        var written: Long? = null
        // not started, the encoder takes no frame
        Thread { written = OpusRecorder().writeAudioFrame(ByteBuffer.allocateDirect(3840), 3840) }
            .apply { isDaemon = true; start() }.join(5_000)
        // Zero is the count written for a frame that is refused.
        assertEquals(0L, written)
    }

    @Test
    fun aRecordingLongerThanOneReadEndsWithItsTail() {
        // Paced like the tone source, but nothing is written into the buffer; only the reported
        // size matters here.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes * 1000L / 32000)
                return sizeInBytes
            }
        })
        val stopped = CountDownLatch(1)
        var frames = 0
        val recorder = AudioRecorder2()
        // no frame is handed on while recording, so the whole recording is the tail
        recorder.setRecordConfig(AudioRecordConfigBuilder.IM.audioRecordConfig.copy(notifyCallbackInterval = 60_000))
        recorder.start(File(app.cacheDir, "tail.opus").path, object : AudioRecorderListener {
            override fun onReadData(buffer: ByteBuffer, readSize: Int) {}
            override fun onRecording(frameSizeInPCM: Int, duration: Double, bytes: ByteBuffer, processedData: ByteBuffer) {
                frames++
            }
            override fun onTerminateRecord(errorInfo: ErrorInfo) {}
            override fun onRecordFileReady() {}
            override fun onRecordStopped() = stopped.countDown()
        })
        // 600 ms of input is 19200 bytes, far short of the 60 s callback interval.
        Thread.sleep(600)
        recorder.stop()
        assertTrue(stopped.await(5, TimeUnit.SECONDS))
        // Exactly one onRecording call, which can only be the one made at stop.
        assertEquals(1, frames)
    }

    @Test
    fun phoneAtTheEarRoutesPlaybackToTheReceiver() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // A maximum range of 5 makes a reading of 0 count as near.
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { shadowOf(it).setMaximumRange(5f) }
        shadowOf(sensorManager).addSensor(proximity)
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val file = File(app.cacheDir, "short.opus")
        // Writes a one-frame file of 1920 zero bytes through the Opus tools, so the player has a
        // short valid file.
        OpusTools().run {
            startRecording(file.path)
            writeFrame(ByteBuffer.allocateDirect(1920), 1920)
            stopRecording()
        }
        val player = OpusPlayer(audioManager, 60)
        val sensor = ProximitySensorController(app)
        // start succeeds only because a proximity sensor was registered just above.
        assertTrue(sensor.start(player))

        // The near reading is sent before playback starts, so the player begins already at the
        // ear.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, floatArrayOf(0f)).build())
        assertTrue(player.init(file.path, 1))
        player.play()
        // Gives the player time to apply the routing before the audio mode is read.
        Thread.sleep(300)

        // Communication mode with the speakerphone off means the sound goes to the earpiece.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.mode)
        assertFalse(audioManager.isSpeakerphoneOn)
        // Unregisters the sensor listener; this line runs only if the assertions above pass.
        sensor.stop()
    }
}
