/*
 * Stand-in for the ZBar library's ImageScanner (ZBar is not served by the registry). It really reads the
 * barcode or QR code in the image's luminance data through zxing (com.google.zxing:core), for the symbologies
 * enabled with setConfig(symbology, Config.ENABLE, 0|1) (symbology 0 sets all of them, as in ZBar).
 * A frame is tried as it is and turned by 90 degrees, since ZBar scans both across and down.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.DATABAR, BarcodeFormat.RSS_14);
        FORMATS.put(Symbol.DATABAR_EXP, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Map<Integer, Boolean> enabled = new LinkedHashMap<>();
    private final Map<Integer, Integer> settings = new LinkedHashMap<>();
    private List<Symbol> results = Collections.emptyList();

    public ImageScanner() {
        for (Integer symbology : FORMATS.keySet()) {
            enabled.put(symbology, Boolean.TRUE);
        }
    }

    public void setConfig(int symbology, int config, int value) {
        if (config == Config.ENABLE) {
            if (symbology == Symbol.NONE) {
                for (Integer each : FORMATS.keySet()) {
                    enabled.put(each, value != 0);
                }
            } else if (FORMATS.containsKey(symbology)) {
                enabled.put(symbology, value != 0);
            }
        } else {
            // Settings other than ENABLE, such as the density or length limits, are stored here
            // but never read by scanImage, whereas ZBar applies them when it scans.
            settings.put(config, value);
        }
    }

    public int scanImage(Image image) {
        results = Collections.emptyList();
        byte[] data = image.getData();
        int width = image.getWidth();
        int height = image.getHeight();
        if (data == null || width <= 0 || height <= 0 || data.length < width * height
                || image.getCropWidth() <= 0 || image.getCropHeight() <= 0) {
            return 0;
        }
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (enabled.get(entry.getKey())) {
                formats.add(entry.getValue());
            }
        }
        if (formats.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                image.getCropX(), image.getCropY(), image.getCropWidth(), image.getCropHeight(), false);
        Result result = decode(reader, source);
        if (result == null) {
            result = decode(reader, rotate(source));
        }
        if (result == null) {
            return 0;
        }
        // At most one symbol is reported per scan, whereas ZBar reports every symbol it finds in
        // the image.
        results = Collections.singletonList(new Symbol(symbologyOf(result.getBarcodeFormat()), result.getText()));
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }

    private static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static LuminanceSource rotate(LuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] matrix = source.getMatrix();
        byte[] turned = new byte[matrix.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + (height - 1 - y)] = matrix[y * width + x];
            }
        }
        return new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false);
    }

    private static int symbologyOf(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (entry.getValue() == format) {
                return entry.getKey();
            }
        }
        return Symbol.NONE;
    }
}
