/*
 * Renders model-space geometry as absolutely positioned HTML divs and script calls inside a pixel
 * canvas. drawCanvasBegin fixes the canvas id, the visible model rectangle and the zoom. Every
 * later conversion reads that shared state: canvasX, canvasY and canvasL, and the inverse model
 * methods. So drawCanvasBegin must run before any drawing, and drawCanvasEnd closes the canvas.
 * Model y grows upward while pixel y grows downward, so the y conversions flip around the top edge
 * of the bounds. ElementWriter gathers the attributes of one element and emits it through the
 * adapter's writer.
 */
package lorvario.common.gdx.util.html;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.GdxContextGame;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.html.HtmlAdapter;
import lorvario.util.html.HtmlWriter;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.math.Axis2D;
import lorvario.util.math.RectFloat;

/**
 * Each instance keeps the id, bounds and zoom of the canvas it last began.
 */
@Bean(singleton = false)
public class GdxHtmlAdapter<T> extends HtmlAdapter {
	/**
	 * Tolerance for deciding whether an accumulated tick value sits on a multiple of the label
	 * step.
	 */
	private static final float EPSILON = 0.001f;
	@Autowired
	public GdxContextGame game;
	/** Id of canvas div */
	private String drawId;
	/**
	 * Model rectangle shown by the canvas; its x and y are the bottom-left corner in model space.
	 */
	protected final RectFloat drawBounds = new RectFloat();
	/** Pixels in one unit. */
	protected float drawZoom = 100;

	/**
	 * Formats with the inherited format and appends to the builder instead of the output writer.
	 */
	protected void append(StringBuilder sb, String format, Object... args) {
		sb.append(format(format, args));
	}

	protected int canvasH(float h) {
		return canvasL(h);
	}

	/**
	 * Scales a model length to pixels, truncating toward zero; 0.257 at zoom 100 gives 25.
	 */
	protected int canvasL(float l) {
		return (int) (drawZoom * l);
	}

	protected RectFloat canvasRect(RectFloat src) {
		return canvasRect(src, null);
	}

	/**
	 * Converts the two opposite model corners separately. Because y flips, the model bottom src.y
	 * maps to the larger pixel y. Reuses trg when given, otherwise allocates one.
	 */
	protected RectFloat canvasRect(RectFloat src, RectFloat trg) {
		if (trg == null) {
			trg = new RectFloat();
		}
		trg.setDiagonal(canvasX(src.x), canvasY(src.y), canvasX(src.getMaxX()), canvasY(src.getMaxY()));
		return trg;
	}

	protected int canvasW(float w) {
		return canvasL(w);
	}

	/**
	 * Pixel offset from the left edge of drawBounds: with drawBounds.x = -1 and zoom 100, x = 0.5
	 * gives 150.
	 */
	protected int canvasX(float x) {
		return (int) ((x - drawBounds.x) * drawZoom);
	}

	/**
	 * Pixel distance below the model top edge drawBounds.y + drawBounds.h: with bounds y = 0, h =
	 * 8 and zoom 100, y = 8 gives 0 and y = 0 gives 800.
	 */
	protected int canvasY(float y) {
		return (int) ((drawBounds.h - y + drawBounds.y) * drawZoom);
	}

	protected ElementWriter div() {
		return new ElementWriter("div");
	}

	/**
	 * The top pixel comes from the model top edge bounds.y + bounds.h because pixel y grows
	 * downward; html goes into the title attribute as given.
	 */
	protected void div(RectFloat bounds, String cssClass, String html) throws IOException {
		writer.append(format("<div class='%s' style='left:%dpx; top:%dpx; width:%dpx; height:%dpx;' title='%s'></div>\r\n",
				cssClass, canvasX(bounds.x), canvasY(bounds.y + bounds.h), canvasW(bounds.w),
				canvasH(bounds.h), html));
	}

	/**
	 * Draws a line div along axis from min to max at the cross coordinate axis12, then a tick or
	 * label div at each multiple of tickStep in [min, max). NaN steps default to 10 pixels per
	 * tick and a label every fourth tick. Ticks are 4 pixels across and labels 8, both converted
	 * to model units by the zoom.
	 */
	protected void drawAxis(Axis2D axis, float axis12, float min, float max, float tickStep, float labelStep) throws IOException {
		RectFloat bounds = new RectFloat();
		bounds.setDiagonal(axis, min, axis12, max, axis12);
		String axisName = axis.name().toLowerCase();

		drawDiv(bounds, format("obj %sAxis", axisName));

		if (Float.isNaN(tickStep)) {
			tickStep = 10 / drawZoom;
		}
		if (Float.isNaN(labelStep)) {
			labelStep = tickStep * 4;
		}
		float dim = 4 / drawZoom;
		float labelDim = 8 / drawZoom;

		// Starts at the first multiple of tickStep not below min; value accumulates float error,
		// hence the tolerance test below.
		for (float value = (float) (Math.ceil(min / tickStep) * tickStep); value < max; value += tickStep) {
			// abs is needed because % keeps the sign of a negative value, and a remainder just
			// under labelStep also counts. At zoom 100 the tick is 0.1 and the label step 0.4, so
			// 0.4 and 0.8 get labels and 0.5 gets a tick.
			float rem = Math.abs(value % labelStep);
			if (rem < EPSILON || labelStep - rem < EPSILON) {
				// Zero length along the axis and labelDim across, shifted by half so the div
				// straddles the axis line.
				bounds.set(axis, value, axis12 - labelDim / 2, 0, labelDim);
				drawDiv(bounds, format("obj %sAxisLabel", axisName), format("%.2f", value));
			}
			else {
				bounds.set(axis, value, axis12 - dim / 2, 0, dim);
				drawDiv(bounds, format("obj %sAxisTick", axisName));
			}
		}
	}

	/**
	 * Horizontal axis at y = 0 spanning the canvas width, with default steps.
	 */
	protected void drawAxisX() throws IOException {
		drawAxisX(0, drawBounds.getMinX(), drawBounds.getMaxX(), Float.NaN, Float.NaN);
	}

	protected void drawAxisX(float y, float min, float max) throws IOException {
		drawAxis(Axis2D.X, y, min, max, Float.NaN, Float.NaN);
	}

	protected void drawAxisX(float y, float min, float max, float step, float labelStep) throws IOException {
		drawAxis(Axis2D.X, y, min, max, step, labelStep);
	}

	protected void drawAxisY() throws IOException {
		drawAxisY(0, drawBounds.getMinY(), drawBounds.getMaxY(), Float.NaN, Float.NaN);
	}

	protected void drawAxisY(float x, float min, float max) throws IOException {
		drawAxis(Axis2D.Y, x, min, max, Float.NaN, Float.NaN);
	}

	protected void drawAxisY(float x, float min, float max, float step, float labelStep) throws IOException {
		drawAxis(Axis2D.Y, x, min, max, step, labelStep);
	}

	/**
	 * With no id, one is generated from System.nanoTime. Zoom 0 fits the bounds into 1000 by 800
	 * pixels: bounds 10 by 4 give min(100, 200) = 100.
	 */
	protected void drawCanvasBegin(String id, RectFloat bounds, float zoom, String tip) throws IOException {
		if (id == null) {
			id = String.valueOf(System.nanoTime());
		}
		drawId = id;
		if (zoom == 0) {
			zoom = Math.min(1000f / bounds.w, 800f / bounds.h);
		}
		// Zoom and bounds must be stored before the canvasW and canvasH calls below, which read
		// them.
		drawZoom = zoom;
		drawBounds.set(bounds);

		String s = tip == null ? format("bounds=%s", bounds.toString()) : tip;

		// Hidden divs publish zoom and model origin and size under ids prefixed with the canvas
		// id, the same id the canvas div passes to canvasMouseMove.
		write("<div id='%s_zoom' class='hidden'>%.3f</div>\r\n", id, zoom);
		write("<div id='%s_x' class='hidden'>%.3f</div>\r\n", id, bounds.x);
		write("<div id='%s_y' class='hidden'>%.3f</div>\r\n", id, bounds.y);
		write("<div id='%s_w' class='hidden'>%.3f</div>\r\n", id, bounds.w);
		write("<div id='%s_h' class='hidden'>%.3f</div>\r\n", id, bounds.h);
		write("<div id='%s' class='canvas' style='width:%dpx; height:%dpx;' title='%s' onmousemove=\"canvasMouseMove('%s')\">\r\n",
				id, canvasW(bounds.w), canvasH(bounds.h), s, id);
	}

	protected void drawCanvasBegin(RectFloat bounds) throws IOException {
		drawCanvasBegin(null, bounds, 0, null);
	}

	/**
	 * Relies on drawId from drawCanvasBegin. Adds a tip div and two cross-line divs of zero width
	 * and zero height spanning the bounds. Then adds a Y axis on the right edge with ticks every
	 * 0.2 and labels every 5 units, and closes the canvas div.
	 */
	protected void drawCanvasEnd() throws IOException {
		write("<div id='%s_tip' class='tip'></div>\r\n", drawId);
		div().id("%s_crossX", drawId).cssClass("crossX").modelBounds(drawBounds.copy().setW(0)).flush();
		div().id("%s_crossY", drawId).cssClass("crossY").modelBounds(drawBounds.copy().setH(0)).flush();
		drawAxisY(drawBounds.getMaxX(), drawBounds.y, drawBounds.getMaxY(), 0.2f, 5f);

		write("</div>\r\n"); // Canvas
	}

	/**
	 * Emits a script call naming the canvas, with centre and radius converted to pixels.
	 */
	protected void drawCircle(float x, float y, float r) throws IOException {
		write("circle('%s', %d, %d, %d);\r\n", drawId, canvasX(x), canvasY(y), canvasL(r));
	}

	protected void drawDiv(RectFloat bounds, String cssClass) throws IOException {
		drawDiv(null, bounds, cssClass, null, null);
	}

	protected void drawDiv(String id, RectFloat bounds, String cssClass) throws IOException {
		drawDiv(id, bounds, cssClass, null, null);
	}

	protected void drawDiv(RectFloat bounds, String cssClass, String content) throws IOException {
		drawDiv(null, bounds, cssClass, null, content);
	}

	protected void drawDiv(String id, RectFloat bounds, String cssClass, String tip) throws IOException {
		drawDiv(id, bounds, cssClass, tip, null);
	}

	/**
	 * style='...' is written even when bounds is null. Each position or size property is left out
	 * when the matching model component is NaN, so callers can set only some of them. The tip is
	 * attribute-escaped; content is written raw.
	 */
	protected void drawDiv(String id, RectFloat bounds, String cssClass, String tip, String content) throws IOException {
		write("<div ");
		if (id != null) {
			write("id='%s' ", id);
		}
		if (cssClass != null) {
			write("class='%s' ", cssClass);
		}

		write("style='");
		if (bounds != null) {
			RectFloat r = canvasRect(bounds, null);
			if (!Float.isNaN(bounds.x)) {
				write("left:%.0fpx; ", r.x);
			}
			if (!Float.isNaN(bounds.y)) {
				write("top:%.0fpx; ", r.y);
			}
			if (!Float.isNaN(bounds.w)) {
				write("width:%.0fpx; ", r.w);
			}
			if (!Float.isNaN(bounds.h)) {
				write("height:%.0fpx; ", r.h);
			}
		}
		write("'");
		if (tip != null) {
			write("title='%s'", StringHelper.toHtmlAttribute(tip));
		}
		write(">");
		if (content != null) {
			// The single-argument write skips formatting, so a '%' in content stays literal.
			write(content);
		}
		write("</div>\r\n");
	}

	protected void drawLine(float x1, float y1, float x2, float y2) throws IOException {
		write("line('%s', %d, %d, %d, %d);\r\n", drawId, canvasX(x1), canvasY(y1), canvasX(x2), canvasY(y2));
	}

	/**
	 * Creates the HtmlWriter over writer on first use and caches it in the inherited field.
	 */
	public HtmlWriter getHtmlWriter() {
		HtmlWriter hw = htmlWriter;
		if (hw == null) {
			hw = new HtmlWriter(writer);
			htmlWriter = hw;
		}
		return hw;
	}

	@Deprecated
	protected void handle(T object) throws IOException {
	}

	protected float modelH(int h) {
		return h / drawZoom;
	}

	protected float modelW(int w) {
		return w / drawZoom;
	}

	/**
	 * Inverse of canvasX, apart from the truncation there.
	 */
	protected float modelX(int x) {
		return x / drawZoom + drawBounds.x;
	}

	/**
	 * Inverse of canvasY: pixel 0 maps back to the model top edge drawBounds.y + drawBounds.h.
	 */
	protected float modelY(int y) {
		return -y / drawZoom + drawBounds.y + drawBounds.h;
	}

	/**
	 * Copies the resource .drawSupport.html, found relative to this class, into the output without
	 * formatting.
	 */
	protected void outDrawSupport() throws IOException {
		write(IOHelper.getResourceString(IOHelper.getClasspathResource(GdxHtmlAdapter.class, ".drawSupport.html")));
	}

	protected void write(String html) throws IOException {
		writer.write(html);
	}

	/**
	 * Runs html through format first, so a literal '%' must be doubled here.
	 */
	protected void write(String html, Object... args) throws IOException {
		String s = format(html, args);
		writer.write(s);
	}

	/** Collects attributes of a single element and writes it out on flush. */
	public class ElementWriter {
		public static final String COLON = ",";
		public static final String SEMICOLON = ";";
		public static final String SPACE = " ";
		/**
		 * One builder per attribute name in a HashMap, so flush writes attributes in no fixed
		 * order.
		 */
		Map<String, StringBuilder> attrs;
		String name;

		public ElementWriter(String name) {
			this.attrs = new HashMap<String, StringBuilder>();
			this.name = name;
		}

		/** Appends value to the attribute, separated by sep if the attribute is not empty. */
		public ElementWriter attr(String name, String value, String sep) {
			StringBuilder sb = attrs.get(name);
			if (sb == null) {
				sb = new StringBuilder();
				attrs.put(name, sb);
			}
			// No separator goes before the first value; a null sep, as id passes, joins repeated
			// values directly.
			if (sb.length() > 0 && sep != null) {
				sb.append(sep);
			}
			sb.append(value);
			return this;
		}

		/**
		 * Takes pixel values; modelBounds converts model coordinates first.
		 */
		public ElementWriter bounds(RectFloat r) {
			style("left:%.0fpx; top:%.0fpx; width:%.0fpx; height:%.0fpx", r.x, r.y, r.w, r.h);
			return this;
		}

		public ElementWriter cssClass(String cssClass) {
			attr("class", cssClass, SPACE);
			return this;
		}

		/**
		 * Writes the open tag with every attribute escaped and quoted, then the close tag at once,
		 * so the element has no content. Attributes are not cleared, so flushing twice writes the
		 * element twice.
		 */
		public void flush() throws IOException {
			write("<%s", name);
			Map<String, StringBuilder> as = this.attrs;
			for (Map.Entry<String, StringBuilder> entry : as.entrySet()) {
				write(SPACE);
				write(entry.getKey());
				write("=\"");
				write(StringHelper.toHtmlAttribute(entry.getValue().toString()));
				write("\"");
			}
			write(">");
			write("</%s>", name);
		}

		public ElementWriter id(String id) {
			attr("id", id, null);
			return this;
		}

		public ElementWriter id(String format, Object... args) {
			id(format(format, args));
			return this;
		}

		public ElementWriter modelBounds(RectFloat r) {
			return bounds(canvasRect(r));
		}

		public ElementWriter style(String style) {
			attr("style", style, SEMICOLON);
			return this;
		}

		public ElementWriter style(String format, Object... args) {
			style(format(format, args));
			return this;
		}

		public ElementWriter title(String title) {
			attr("title", title, SPACE);
			return this;
		}

	}
}
