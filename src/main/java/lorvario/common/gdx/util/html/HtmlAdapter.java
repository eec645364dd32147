/*
 * Answers an HTTP request by writing HTML that draws a bound model onto a pixel canvas. handle
 * stores the request and response, then calls run either inline or on the game's task manager,
 * waiting for it to finish. run opens the response writer, calls the overridable handle(T) with
 * the bound model and clears the writer afterwards, so every out and draw method works only inside
 * handle(T). Within it, drawCanvasBegin sets the zoom, model bounds and canvas id that the
 * coordinate helpers, draw methods and drawCanvasEnd read, and drawCanvasEnd closes the canvas div
 * that begin opened.
 */
package lorvario.common.gdx.util.html;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import lorvario.common.gdx.GdxContextGame;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Bindable$Impl;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.math.Axis2D;
import lorvario.util.math.RectFloat;
import lorvario.util.net.http.HttpHandler;
import lorvario.util.net.http.HttpRequest;
import lorvario.util.net.http.HttpResponse;

@Bean(singleton = false)
public class HtmlAdapter<T> extends Bindable$Impl<T> implements Runnable, HttpHandler {
    /**
     * Tolerance drawAxis uses to decide whether a float tick position lies on a label multiple.
     */
    private static final float EPSILON = 0.001f;
    /**
     * Canvas id set by drawCanvasBegin and used in the ids and calls written by later draw
     * methods.
     */
    private String drawId;

    @Autowired
    public GdxContextGame game;

    protected HttpRequest request;
    protected final RectFloat drawBounds = new RectFloat();
    /**
     * Canvas pixels per model unit.
     */
    protected float drawZoom = 100;
    protected HttpResponse response;
    protected Writer writer;

    /**
     * Synchronized because request, response and writer are instance fields, so only one call may
     * use them at a time.
     */
    public final synchronized void handle(HttpRequest request, HttpResponse response) {
        this.request = request;
        this.response = response;
        // When this returns true, run executes on the game's task thread and this call blocks
        // until it finishes.
        if (isGdxThreadAware()) {
            game.taskManager().addAndWait(this);
        } else {
            run();
        }
    }

    protected boolean isGdxThreadAware() {
        return false;
    }

    protected void handle(T m) throws IOException {
    }

    @Override
    public void run() {
        try {
            writer = this.response.writer();
            // Subclasses render here; T is the model type bound through Bindable$Impl.
            handle(getModel());
        }
        catch (IOException e) {
            LangHelper.handleRuntime(e);
        } finally {
            // Clears the writer even on failure, so out calls after the request find no writer.
            writer = null;
        }
    }

    public String format(String format, Object... args) {
        // Locale.ENGLISH keeps the decimal point as '.' in CSS and script numbers, whatever the
        // default locale.
        return String.format(Locale.ENGLISH, format, args).toString();
    }

    protected void div(RectFloat bounds, String clazz, String hint) throws IOException {
        // The canvas top comes from the model's upper edge y + h, because canvasY flips the axis.
        writer.append(format("<div class='%s' style='left:%dpx; top:%dpx; width:%dpx; height:%dpx;' title='%s'></div>\r\n",
                        clazz, canvasX(bounds.x), canvasY(bounds.y + bounds.h), canvasW(bounds.w), canvasH(bounds.h), hint));
    }

    protected int canvasX(float x) {
        // Example: with drawBounds x=2 and zoom 100, x=3.5 gives (3.5-2)*100 = 150 px; the cast
        // truncates toward zero.
        return (int) ((x - drawBounds.x) * drawZoom);
    }

    // model y grows upwards, canvas y grows downwards
    protected int canvasY(float y) {
        // Example: with drawBounds y=0, h=5 and zoom 100, y=5 maps to 0 px (top) and y=0 maps to
        // 500 px (bottom).
        return (int) (((drawBounds.h - y) + drawBounds.y) * drawZoom);
    }

    protected int canvasL(float l) {
        return (int) (drawZoom * l);
    }

    protected int canvasW(float w) {
        return canvasL(w);
    }

    protected int canvasH(float h) {
        return canvasL(h);
    }

    protected float modelX(int canvasX) {
        return (canvasX / drawZoom) + drawBounds.x;
    }

    protected float modelY(int canvasY) {
        // Inverse of canvasY without truncation; with the same bounds, canvas 0 maps back to model
        // 5.
        return (-canvasY / drawZoom) + drawBounds.y + drawBounds.h;
    }

    protected float modelW(int canvasW) {
        return canvasW / drawZoom;
    }

    protected float modelH(int canvasH) {
        return canvasH / drawZoom;
    }

    protected void out(String s) throws IOException {
        writer.write(s);
    }

    protected void out(String s, Object... args) throws IOException {
        s = format(s, args);
        writer.write(s);
    }

    protected void outDrawSupport() throws IOException {
        // Copies the classpath resource ".drawSupport.html", found next to this class, into the
        // output as it is.
        out(IOHelper.getResourceString(IOHelper.getClasspathResource(HtmlAdapter.class, ".drawSupport.html")));
    }

    protected void drawCanvasBegin(String id, RectFloat modelBounds, float zoom, String hint) throws IOException {
        if (id == null) {
            // A null id is replaced by a nanoTime-based value.
            id = String.valueOf(System.nanoTime());
        }
        this.drawId = id;

        // A zoom of 0 fits the bounds into 1000 x 800 pixels: w=20, h=5 gives min(50, 160) = 50
        // pixels per unit.
        if (zoom == 0) {
            zoom = Math.min(1000 / modelBounds.w, 800 / modelBounds.h);
        }
        drawZoom = zoom;
        drawBounds.set(modelBounds);
        if (hint == null) hint = format("bounds=%s", modelBounds.toString());
        // The zoom and the model origin and size are written with three decimals as hidden divs
        // whose ids extend the canvas id.
        out("<div id='%s_zoom' class='hidden'>%.3f</div>\r\n", id, zoom);
        out("<div id='%s_x' class='hidden'>%.3f</div>\r\n", id, modelBounds.x);
        out("<div id='%s_y' class='hidden'>%.3f</div>\r\n", id, modelBounds.y);
        out("<div id='%s_w' class='hidden'>%.3f</div>\r\n", id, modelBounds.w);
        out("<div id='%s_h' class='hidden'>%.3f</div>\r\n", id, modelBounds.h);
        // This div stays open; drawCanvasEnd writes the matching close tag, so each begin needs
        // exactly one end.
        out("<div id='%s' class='canvas' style='width:%dpx; height:%dpx;' title='%s' onmousemove=\"canvasMouseMove('%s')\">\r\n",
                id, canvasW(modelBounds.w), canvasH(modelBounds.h), hint, id);
    }

    protected void drawCanvasBegin(RectFloat modelBounds) throws IOException {
        drawCanvasBegin(null, modelBounds, 0, null);
    }

    protected void drawCanvasEnd() throws IOException {
        out("<div id='%s_tip' class='tip'></div>\r\n", drawId);
        // Zero-width and zero-height divs spanning the whole canvas, with ids built from drawId
        // and classes crossX and crossY.
        div().id("%s_crossX", drawId).cssClass("crossX").modelBounds(drawBounds.copy().setW(0)).flush();
        div().id("%s_crossY", drawId).cssClass("crossY").modelBounds(drawBounds.copy().setH(0)).flush();
        // A vertical axis along the right edge, with minor ticks every 0.2 model units and labels
        // where a tick falls on a multiple of 5.
        drawAxisY(drawBounds.getMaxX(), drawBounds.y, drawBounds.getMaxY(), 0.2f, 5);
        out("</div>\r\n");
    }

    protected void drawLine(float x1, float y1, float x2, float y2) throws IOException {
        // Writes a JavaScript call statement, not markup, using canvas pixel coordinates.
        out("line('%s', %d, %d, %d, %d);\r\n", drawId, canvasX(x1), canvasY(y1), canvasX(x2), canvasY(y2));
    }

    protected void drawCircle(float cx, float cy, float r) throws IOException {
        // The radius is scaled by the zoom only, with no offset.
        out("circle('%s', %d, %d, %d);\r\n", drawId, canvasX(cx), canvasY(cy), canvasL(r));
    }

    protected void drawDiv(String id, RectFloat modelBounds, String clazz, String hint, String innerHtml) throws IOException {
        out("<div ");
        if (id != null) out("id='%s' ", id);
        if (clazz != null) out("class='%s' ", clazz);

        out("style='");
        if (modelBounds != null) {
            RectFloat screen = canvasRect(modelBounds, null);
            // A NaN component leaves that CSS property out, so a caller can set only part of the
            // position or size.
            if (!Float.isNaN(modelBounds.x)) out("left:%.0fpx; ", screen.x);
            if (!Float.isNaN(modelBounds.y)) out("top:%.0fpx; ", screen.y);
            if (!Float.isNaN(modelBounds.w)) out("width:%.0fpx; ", screen.w);
            if (!Float.isNaN(modelBounds.h)) out("height:%.0fpx; ", screen.h);
        }
        out("'");
        // The hint is escaped with StringHelper.toHtmlAttribute before it is quoted.
        if (hint != null) out("title='%s'", StringHelper.toHtmlAttribute(hint));
        out(">");
        if (innerHtml != null) out(innerHtml);
        out("</div>\r\n");
    }

    protected RectFloat canvasRect(RectFloat r, RectFloat result) {
        if (result == null) {
            result = new RectFloat();
        }
        // Both corners are converted, so the flipped y axis puts the model's maximum y at the
        // smaller canvas y.
        result.setDiagonal(
                canvasX(r.x), canvasY(r.y),
                canvasX(r.getMaxX()), canvasY(r.getMaxY()));
        return result;
    }

    protected RectFloat canvasRect(RectFloat r) {
        return canvasRect(r, null);
    }

    protected ElementWriter div() {
        return new ElementWriter(this, "div");
    }

    protected void drawDiv(String id, RectFloat modelBounds, String clazz, String hint) throws IOException {
        drawDiv(id, modelBounds, clazz, hint, null);
    }

    protected void drawDiv(RectFloat modelBounds, String clazz) throws IOException {
        drawDiv(null, modelBounds, clazz, null, null);
    }

    protected void drawDiv(RectFloat modelBounds, String clazz, String innerHtml) throws IOException {
        drawDiv(null, modelBounds, clazz, null, innerHtml);
    }

    protected void append(StringBuilder sb, String s, Object... args) {
        sb.append(format(s, args));
    }

    protected void drawAxisX(float y, float startX, float endX, float pitch, float hatchPitch) throws IOException {
        drawAxis(Axis2D.X, y, startX, endX, pitch, hatchPitch);
    }

    protected void drawAxisX(float y, float startX, float endX) throws IOException {
        drawAxis(Axis2D.X, y, startX, endX, Float.NaN, Float.NaN);
    }

    protected void drawAxisX() throws IOException {
        drawAxisX(0, drawBounds.getMinX(), drawBounds.getMaxX(), Float.NaN, Float.NaN);
    }

    protected void drawAxisY(float x, float startY, float endY, float pitch, float hatchPitch) throws IOException {
        drawAxis(Axis2D.Y, x, startY, endY, pitch, hatchPitch);
    }

    protected void drawAxisY(float x, float startY, float endY) throws IOException {
        drawAxis(Axis2D.Y, x, startY, endY, Float.NaN, Float.NaN);
    }

    protected void drawAxisY() throws IOException {
        drawAxisY(0, drawBounds.getMinY(), drawBounds.getMaxY(), Float.NaN, Float.NaN);
    }

    protected void drawAxis(Axis2D axis, float middle, float from, float to, float pitch, float hatchPitch) throws IOException {
        RectFloat modelBounds = new RectFloat();
        // A zero-thickness rectangle from from to to, at coordinate middle across the axis, drawn
        // as the axis line.
        modelBounds.setDiagonal(axis, from, middle, to, middle);
        String axisName = axis.name().toLowerCase();
        drawDiv(modelBounds, format("obj %sAxis", axisName));

        if (Float.isNaN(pitch)) {
            // Defaults are a minor tick every 10 pixels and a label at every fourth tick.
            pitch = 10.0f / drawZoom;
        }
        if (Float.isNaN(hatchPitch)) {
            hatchPitch = pitch * 4.0f;
        }
        // Tick lengths are 4 and 8 pixels converted to model units, so they look the same at any
        // zoom.
        float linkSize = 4.0f / drawZoom;
        float linkHatchSize = 8.0f / drawZoom;
        // Starts at the first multiple of pitch not below from, so from=-0.35 with pitch=0.1 gives
        // ceil(-3.5)*0.1 = -0.3; to itself is excluded.
        for (float x = (float) (Math.ceil(from / pitch) * pitch); x < to; x += pitch) {
            float rest = Math.abs(x % hatchPitch);
            // Repeated float addition drifts, so a remainder near 0 or just under hatchPitch both
            // count as a label position; with pitch 0.1 and hatchPitch 0.4, a running value of
            // 0.39999 is still labelled.
            if (rest < EPSILON || hatchPitch - rest < EPSILON) {
                modelBounds.set(axis, x, (middle - linkHatchSize / 2), 0, linkHatchSize);
                // The label tick is centred on middle, and its text is x with two decimals.
                drawDiv(modelBounds, format("obj %sAxisLabel", axisName), format("%.2f", x));
            }
            else {
                modelBounds.set(axis, x, (middle - linkSize / 2), 0, linkSize);
                drawDiv(modelBounds, format("obj %sAxisTick", axisName));
            }
        }
    }
}
