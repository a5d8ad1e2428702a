package app.landmarks;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Encodes the list of a proxy task (RemoteProxyTaskManager): the count, then each entry as text
 * (DataOutputStream.writeUTF). A null list gives null.
 */
public final class ProxyTaskDataEncoder {

	private ProxyTaskDataEncoder() {
	}

	public static byte[] encode(ArrayList list) {
		if (list == null) {
			return null;
		}
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(list.size());
			for (Object entry : list) {
				out.writeUTF(String.valueOf(entry));
			}
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
