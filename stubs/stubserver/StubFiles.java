// The files of the stand-in server (see StubServer), served under /files/NAME: what an upload put
// there (the OSS SDK's PUT of a bucket's object, kept as "bucket/object"; the conversion results of
// StubConvert, "converted/NAME"; the QR code of 1164's contact link, qr_<userid>.png), the long
// texts that 1083 stored (L<n>.txt), a template's or a work's .pptx (<template id>.pptx, <work
// taskId>.pptx) written with Apache POI from its slides (StubState.preview), a material's
// .pptx/.docx (materials/<resourceid>/<filename>.<extension>, its title on a page), and for the
// other names it hands out plain placeholders: a one-colour PNG for covers (materials' too),
// banners, model icons, the equity image and link pictures, an MP4 with no
// frames for link videos. An upload's text (a PDF's through PDFBox, a .docx's
// through POI) is what 1066 summarises and what the outline of a document and the name of a work
// made from it are made of.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

class StubFiles {
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final StubState state;

    StubFiles(StubState state) {
        this.state = state;
    }

    void put(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /** The text of an uploaded file: a PDF's (read with PDFBox), a .docx's paragraphs (read with POI), else its bytes as UTF-8; "" when none. */
    String text(String name) {
        byte[] bytes = uploads.getOrDefault(name, new byte[0]);
        if (new String(bytes, 0, Math.min(4, bytes.length), StandardCharsets.ISO_8859_1).equals("%PDF")) {
            try (PDDocument pdf = Loader.loadPDF(bytes)) {
                return new PDFTextStripper().getText(pdf);
            } catch (IOException e) {
                return "";
            }
        }
        if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (XWPFWordExtractor docx = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(bytes)))) {
                return docx.getText();
            } catch (IOException e) {
                return "";
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The bytes of the file name (a path under /files/), or null when the server holds none. */
    byte[] get(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (name.matches("L\\d+\\.txt")) {
            String text = state.outline(name.replace(".txt", ""));
            return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        }
        if (name.matches("[^/]+\\.pptx")) {
            JsonObject preview = state.preview(name.replace(".pptx", ""));
            return preview == null ? null : pptx(preview.getAsJsonArray("slides"));
        }
        if (name.matches("materials/[^/]+/[^/]+\\.(pptx|docx)")) { // a material's file: its title on a page
            JsonObject material = state.material(name.split("/")[1]);
            return material == null ? null : StubConvert.write(List.of(List.of(material.get("filetitle").getAsString())), name.replaceAll("^.*\\.", ""));
        }
        if (name.matches("(?i)([^/]+|materials/.+)\\.(png|jpe?g|webp|gif)")) {
            return png(160, 90, name.hashCode() & 0xffffff);
        }
        if (name.matches("(?i)[^/]+\\.mp4")) { // an MP4 with only its file-type box
            return new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        }
        return null;
    }

    // A title slide, then a title-and-content slide for each further slide with its points as paragraphs
    static byte[] pptx(JsonArray slides) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow()) {
            XSLFSlideMaster master = show.getSlideMasters().get(0);
            for (int i = 0; i < slides.size(); i++) {
                JsonObject node = slides.get(i).getAsJsonObject();
                XSLFSlide slide = show.createSlide(master.getLayout(i == 0 ? SlideLayout.TITLE : SlideLayout.TITLE_AND_CONTENT));
                slide.getPlaceholder(0).setText(node.get("title").getAsString());
                XSLFTextShape body = slide.getPlaceholder(1);
                body.clearText();
                for (JsonElement point : node.getAsJsonArray("children")) {
                    body.addNewTextParagraph().addNewTextRun().setText(point.getAsJsonObject().get("title").getAsString());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            show.write(out);
            return out.toByteArray();
        }
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "webp": case "gif":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "txt":
                return "text/plain; charset=utf-8";
            case "pdf":
                return "application/pdf";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            default:
                return "application/octet-stream";
        }
    }

    // A PNG of text's QR code (zxing), black on white, 300 px a side
    static byte[] qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // A PNG of one RGB colour: signature, IHDR, the rows (filter byte 0 each) deflated in IDAT, IEND
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(rows)) {
            for (int y = 0; y < height; y++) {
                z.write(0);
                for (int x = 0; x < width; x++) {
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", rows.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
