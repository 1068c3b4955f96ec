// Stand-in for the phone's equalizer engine, for the start and the tests: five bands of
// -1500..1500 mB with centre frequencies, and three presets that set their band levels.
package com.tools.device;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class EqualizerEngine extends ShadowEqualizer {
	/**
	 * The range, centre frequencies and presets are fixed here, while a phone's equalizer reports
	 * its own, which differ from device to device.
	 */
	public static final short MIN_LEVEL = -1500, MAX_LEVEL = 1500;
	static final int[] CENTRE_MILLIHERTZ = { 60000, 230000, 910000, 3600000, 14000000 };
	public static final String[] PRESETS = { "Normal", "Rock", "Jazz" };
	public static final short[][] PRESET_LEVELS = { { 300, 0, 0, 0, 300 },
			{ 500, 300, -100, 300, 500 }, { 400, 200, -200, 200, 500 } };

	private static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
	}

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
		ByteBuffer param = key.duplicate().order(ByteOrder.nativeOrder());
		int index = param.limit() > 4 ? param.getInt(4) : 0;
		ByteBuffer value;
		switch (param.getInt(0)) {
		case Equalizer.PARAM_LEVEL_RANGE:
			value = buffer(4).putShort(MIN_LEVEL).putShort(MAX_LEVEL);
			break;
		case Equalizer.PARAM_BAND_LEVEL:
			// Every band starts at 0 mB in this stub, whereas a phone reports the level its engine
			// currently holds.
			value = buffer(2).putShort((short) 0);
			break;
		case Equalizer.PARAM_CENTER_FREQ:
			value = buffer(4).putInt(CENTRE_MILLIHERTZ[index]);
			break;
		case Equalizer.PARAM_GET_NUM_OF_PRESETS:
			value = buffer(2).putShort((short) PRESETS.length);
			break;
		case Equalizer.PARAM_GET_PRESET_NAME:
			byte[] name = PRESETS[index].getBytes(StandardCharsets.ISO_8859_1);
			value = buffer(name.length + 1).put(name).put((byte) 0);
			break;
		default:
			return super.getDefaultParameter(key);
		}
		value.flip();
		return Optional.of(value);
	}

	/** Using a preset sets its band levels, as a phone's engine does. */
	@Implementation
	@Override
	protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
		if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
			short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
			for (int band = 0; band < levels.length; band++)
				super.native_setParameter(8, buffer(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array(),
						2, buffer(2).putShort(levels[band]).array());
		}
		return super.native_setParameter(psize, param, vsize, value);
	}
}
