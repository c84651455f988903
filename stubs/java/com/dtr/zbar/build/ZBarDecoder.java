// Stand-in for the ZBar decoder wrapper (native, not served here): decodes a greyscale (Y plane) frame with ZXing.
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZBarDecoder {

    /**
     * The text of the first code found in the width x height Y plane at the start of data, or
     * null when there is none.
     */
    public String decodeRaw(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
