// Stand-in for the file conversion host (ConvertApi: POST …/chat/api6/c=1070|1073|1074, which
// ApiConfig.server puts under /ext/ on the stand-in server). It decrypts the body (encrypt2 under
// the command number) as the client made it, fetches the uploaded file at param url from this
// server, converts it with pdfbox and poi-ooxml, keeps the result under /files/converted/ and answers
// plain JSON: code "200" with data = the result's URL, else code "500" with message (1070) or
// desinfo (1073/1074), as ConvertApi reads them. A plain stand-in for the conversion service, not a
// renderer: the text of each page, slide or paragraph is carried over in page order (PDF text in
// Helvetica, characters it cannot show as '?'). 1070: PDF to type xlsx (a sheet a page, a row a
// line), pptx (a slide a page) or docx (a page break between pages); 1073: fileType docx, pptx or
// img to PDF; 1074: pptx to one JPG of its pages drawn by pdfbox, top to bottom.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welretix.pptczd.utils.Base64DES;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import javax.imageio.ImageIO;

class StubConvert {
    static final String PATH = "/ext/chat-api.example/chat/api6/";
    private static final PDType1Font FONT = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    private final String url;
    private final BiConsumer<String, byte[]> keep;

    /** keep(name, bytes) keeps a result for the server to serve as /files/name. */
    StubConvert(String url, BiConsumer<String, byte[]> keep) {
        this.url = url;
        this.keep = keep;
    }

    /** The answer to a conversion request of path (…/c=CMD&…) with the encrypted body. */
    String reply(String path, String body) {
        String cmd = path.replaceAll("^.*/c=(\\d+).*$", "$1");
        JsonObject reply = new JsonObject();
        try {
            JsonObject param = JsonParser.parseString(Base64DES.decrypt2(body, cmd)).getAsJsonObject().getAsJsonObject("param");
            String source = param.get("url").getAsString();
            if (!source.startsWith(url + "/")) {
                throw new IOException("文件地址无效");
            }
            String from = cmd.equals("1070") ? "pdf" : param.get("fileType").getAsString();
            String to = cmd.equals("1070") ? param.get("type").getAsString() : cmd.equals("1073") ? "pdf" : "jpg";
            byte[] result = convert(fetch(source), from, to);
            String name = "converted/" + source.replaceAll("^.*/|\\.[^.]*$", "") + "." + to;
            keep.accept(name, result);
            reply.addProperty("code", "200");
            reply.addProperty("data", url + "/files/" + name);
        } catch (Exception e) {
            reply.addProperty("code", "500");
            reply.addProperty(cmd.equals("1070") ? "message" : "desinfo", "转换失败：" + e.getMessage());
        }
        return reply.toString();
    }

    private static byte[] fetch(String source) throws IOException {
        try (InputStream in = new URL(source).openStream()) {
            return in.readAllBytes();
        }
    }

    private static byte[] convert(byte[] in, String from, String to) throws IOException {
        if (from.equals("img")) {
            return imagePdf(in);
        }
        List<List<String>> pages = from.equals("pdf") ? pdfPages(in) : from.equals("pptx") ? slidePages(in) : from.equals("docx") ? wordPages(in) : null;
        if (pages == null) {
            throw new IOException("不支持的文件类型 " + from);
        }
        return write(pages, to);
    }

    /** A file of type to (docx, pptx, xlsx, pdf or jpg) holding the pages' lines. */
    static byte[] write(List<List<String>> pages, String to) throws IOException {
        switch (to) {
            case "docx":
                return docx(pages);
            case "pptx":
                return pptx(pages);
            case "xlsx":
                return xlsx(pages);
            case "pdf":
                return pdf(pages);
            case "jpg":
                return jpg(pdf(pages));
            default:
                throw new IOException("不支持的目标类型 " + to);
        }
    }

    // ---- reading: a list of pages, each its lines of text ----

    private static List<List<String>> pdfPages(byte[] in) throws IOException {
        List<List<String>> pages = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(in)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                pages.add(lines(stripper.getText(doc)));
            }
        }
        return pages;
    }

    private static List<List<String>> slidePages(byte[] in) throws IOException {
        List<List<String>> pages = new ArrayList<>();
        try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(in))) {
            for (XSLFSlide slide : show.getSlides()) {
                List<String> page = new ArrayList<>();
                for (XSLFShape shape : slide.getShapes()) {
                    if (shape instanceof XSLFTextShape) {
                        page.addAll(lines(((XSLFTextShape) shape).getText()));
                    }
                }
                pages.add(page);
            }
        }
        return pages;
    }

    // A Word file's paragraphs; a page break in a paragraph starts a new page
    private static List<List<String>> wordPages(byte[] in) throws IOException {
        List<List<String>> pages = new ArrayList<>();
        pages.add(new ArrayList<>());
        try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(in))) {
            for (XWPFParagraph p : doc.getParagraphs()) {
                if (p.isPageBreak() || p.getCTP().xmlText().contains("w:type=\"page\"")) {
                    pages.add(new ArrayList<>());
                }
                pages.get(pages.size() - 1).addAll(lines(p.getText()));
            }
        }
        return pages;
    }

    private static List<String> lines(String text) {
        List<String> lines = new ArrayList<>(Arrays.asList(text.split("\\r?\\n")));
        lines.removeIf(line -> line.trim().isEmpty());
        return lines;
    }

    // ---- writing ----

    private static byte[] docx(List<List<String>> pages) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages.size(); i++) {
                for (String line : pages.get(i)) {
                    doc.createParagraph().createRun().setText(line);
                }
                if (i < pages.size() - 1) {
                    doc.createParagraph().createRun().addBreak(BreakType.PAGE);
                }
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    private static byte[] pptx(List<List<String>> pages) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (List<String> page : pages) {
                XSLFTextBox box = show.createSlide().createTextBox();
                box.setAnchor(new Rectangle2D.Double(40, 40, show.getPageSize().width - 80, show.getPageSize().height - 80));
                box.setText(String.join("\n", page));
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    // A sheet a page, a row a line, a cell for each part between tabs or runs of spaces
    private static byte[] xlsx(List<List<String>> pages) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages.size(); i++) {
                XSSFSheet sheet = book.createSheet("Page " + (i + 1));
                for (int r = 0; r < pages.get(i).size(); r++) {
                    String[] cells = pages.get(i).get(r).trim().split("\\t|\\s{2,}");
                    XSSFRow row = sheet.createRow(r);
                    for (int c = 0; c < cells.length; c++) {
                        row.createCell(c).setCellValue(cells[c]);
                    }
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    // A4 pages in 12 pt Helvetica; long lines wrap and a full page goes on to the next
    private static byte[] pdf(List<List<String>> pages) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (List<String> page : pages) {
                List<String> rows = new ArrayList<>();
                for (String line : page) {
                    rows.addAll(wrap(printable(line), PDRectangle.A4.getWidth() - 100));
                }
                do {
                    PDPage pdfPage = new PDPage(PDRectangle.A4);
                    doc.addPage(pdfPage);
                    try (PDPageContentStream content = new PDPageContentStream(doc, pdfPage)) {
                        content.beginText();
                        content.setFont(FONT, 12);
                        content.setLeading(16);
                        content.newLineAtOffset(50, PDRectangle.A4.getHeight() - 60);
                        for (int n = 0; n < 45 && !rows.isEmpty(); n++) {
                            content.showText(rows.remove(0));
                            content.newLine();
                        }
                        content.endText();
                    }
                } while (!rows.isEmpty());
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static String printable(String line) {
        StringBuilder out = new StringBuilder();
        for (char ch : line.toCharArray()) {
            try {
                FONT.encode(String.valueOf(ch));
                out.append(ch);
            } catch (IllegalArgumentException | IOException e) {
                out.append('?');
            }
        }
        return out.toString();
    }

    private static List<String> wrap(String line, float width) throws IOException {
        List<String> rows = new ArrayList<>();
        String row = "";
        for (String word : line.split(" ")) {
            String next = row.isEmpty() ? word : row + " " + word;
            if (!row.isEmpty() && FONT.getStringWidth(next) / 1000 * 12 > width) {
                rows.add(row);
                next = word;
            }
            row = next;
        }
        rows.add(row);
        return rows;
    }

    private static byte[] imagePdf(byte[] in) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDImageXObject image = PDImageXObject.createFromByteArray(doc, in, "image");
            PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.drawImage(image, 0, 0);
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static byte[] jpg(byte[] pdf) throws IOException {
        try (PDDocument doc = Loader.loadPDF(pdf); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDFRenderer renderer = new PDFRenderer(doc);
            List<BufferedImage> images = new ArrayList<>();
            int width = 0;
            int height = 0;
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                images.add(renderer.renderImageWithDPI(i, 72));
                width = Math.max(width, images.get(i).getWidth());
                height += images.get(i).getHeight();
            }
            BufferedImage all = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = all.createGraphics();
            for (int i = 0, y = 0; i < images.size(); y += images.get(i++).getHeight()) {
                g.drawImage(images.get(i), 0, y, null);
            }
            g.dispose();
            ImageIO.write(all, "jpg", out);
            return out.toByteArray();
        }
    }
}
