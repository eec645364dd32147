/*
 * Builds libGDX scene2d actor trees from ActorDef descriptions. createComponent dispatches on the
 * def's runtime type to a create* builder, which either fills a supplied actor or makes a new one
 * and builds child defs by calling createComponent recursively. Every result then gets shared
 * actor properties from processActor and a name from setActorName. Table-based builders share
 * preprocessTable for debug, skin, clip, cell defaults and background, and cells are styled
 * through applyCellProperties. assignComponent attaches a finished root to a Screen's stage.
 * Skins, regions and nine-patches come from the injected GraphicsApi, and localized label text
 * comes from LocalApi.
 */
package lorvario.common.gdx.api.gdxlayout.impl;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScaleBox;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.StackWithMaster;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

import java.util.List;

import lorvario.common.api.layout.impl.AbstractLayoutApi;
import lorvario.common.api.local.LocalApi;
import lorvario.common.gdx.api.gdxlayout.GdxLayoutApi;
import lorvario.common.gdx.api.gdxlayout.model.ActorDef;
import lorvario.common.gdx.api.gdxlayout.model.GroupDef;
import lorvario.common.gdx.api.gdxlayout.model.ImageDef;
import lorvario.common.gdx.api.gdxlayout.model.LabelDef;
import lorvario.common.gdx.api.gdxlayout.model.ScaleBoxDef;
import lorvario.common.gdx.api.gdxlayout.model.ScrollDef;
import lorvario.common.gdx.api.gdxlayout.model.StackDef;
import lorvario.common.gdx.api.gdxlayout.model.WidgetGroupDef;
import lorvario.common.gdx.api.gdxlayout.model.stackwithmaster.MasterDef;
import lorvario.common.gdx.api.gdxlayout.model.stackwithmaster.SlaveDef;
import lorvario.common.gdx.api.gdxlayout.model.stackwithmaster.StackWithMasterDef;
import lorvario.common.gdx.api.gdxlayout.model.table.BoxDef;
import lorvario.common.gdx.api.gdxlayout.model.table.ButtonDef;
import lorvario.common.gdx.api.gdxlayout.model.table.CellDef;
import lorvario.common.gdx.api.gdxlayout.model.table.RowDef;
import lorvario.common.gdx.api.gdxlayout.model.table.TableDef;
import lorvario.common.gdx.api.gdxlayout.model.table.VBoxDef;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;

public class GdxLayoutApiImpl extends AbstractLayoutApi<Actor, ActorDef> implements GdxLayoutApi {

	/**
	 * Tokens matched as substrings of a CellDef's fill, expand and align strings in
	 * applyCellProperties; for example, fill "xy" contains both X and Y, so it triggers fillX and
	 * fillY.
	 */
	public static final String X = "x";

	public static final String Y = "y";

	public static final String LEFT = "left";

	public static final String RIGHT = "right";

	public static final String TOP = "top";

	public static final String BOTTOM = "bottom";

	public static final String CENTER = "center";

	/**
	 * Injected source of skins, texture regions and nine-patches; builders dereference it
	 * directly, so it must be set before any layout is built.
	 */
	@Autowired
	public GraphicsApi graphicsApi;

	/**
	 * Injected message lookup, used only when a LabelDef has a key.
	 */
	@Autowired
	public LocalApi localApi;

	/**
	 * Builds each child def and appends it to the group in list order; an empty list adds nothing.
	 */
	private void addChildren(Group group, List<ActorDef> children, Object host) {
		if (!LangHelper.isEmpty(children)) {
			for (ActorDef actor : children) {
				group.addActor(createComponent(actor, host));
			}
		}
	}

	/**
	 * Builder for a plain ActorDef: with no supplied actor it builds def.child if present, and
	 * otherwise falls back to a bare Actor, so the result is never null.
	 */
	private Actor createActor(ActorDef def, Object host, Actor actor) {
		if (actor == null && def.child != null) {
			actor = createComponent(def.child, host);
		}

		if (actor == null) {
			actor = new Actor();
		}

		return actor;
	}

	/**
	 * Puts all children in one table line. For a vertical box, row() runs before each child so
	 * each child starts its own row, while a horizontal box keeps them all in the current row.
	 * CellDef entries get cell properties, ActorDef entries are added with default cells, and any
	 * other object is skipped.
	 */
	private Actor createBox(BoxDef def, Object host, Table table, boolean vertical) {
		table = preprocessTable(def, host, table);

		if (!LangHelper.isEmpty(def.children)) {
			for (Object cellOrActor : def.children) {
				if (vertical) {
					table.row();
				}
				if (cellOrActor instanceof CellDef) {
					createCell(LangHelper.<CellDef> cast(cellOrActor), table, host);
				} else if (cellOrActor instanceof ActorDef) {
					table.add(createComponent(LangHelper.<ActorDef> cast(cellOrActor), host));
				}
			}
		}

		return table;
	}

	/**
	 * Runs the box pass over def.children and then the table pass over def.rows on the same
	 * button, so preprocessTable is applied once per pass; if def.rows is non-empty, the table
	 * pass clears the table before adding rows.
	 */
	private Button createButton(ButtonDef def, Object host, Button button) {
		if (button == null) {
			button = new Button(getDefaultSkin());
		}
		createBox(def, host, button, false);

		createTable(def, host, button);

		return button;
	}

	/**
	 * Chooses cell content by priority: a reference to an existing host component, then a nested
	 * def to build, then plain text as a Label in the default skin. With none of these, the cell
	 * is added with a null actor. The actor is passed on so that sizeToActor can copy its size.
	 */
	private Cell<?> createCell(CellDef def, Table table, Object host) {
		Actor childActor = null;
		if (def.child != null) {
			childActor = getComponentByRef(host, def.child);
		} else if (def.childActor != null) {
			childActor = createComponent(def.childActor, host);
		} else if (def.text != null) {
			childActor = new Label(def.text, graphicsApi.getDefaultSkin());
		}

		Cell<?> cell = table.add(childActor);

		applyCellProperties(cell, def, childActor);
		return cell;
	}

	/**
	 * Applies the explicit width and height before adding children. Stack and WidgetGroup builders
	 * also finish through here, passing in their own instance.
	 */
	private Group createGroup(GroupDef def, Object host, Group group) {
		if (group == null) {
			group = new Group();
		}
		if (def.width != null) {
			group.setWidth(def.width);
		}
		if (def.height != null) {
			group.setHeight(def.height);
		}

		addChildren(group, def.children, host);
		return group;
	}

	/**
	 * Picks a drawable in three steps. An atlas region with split data becomes a nine-patch, using
	 * its pads as padding when present. A tile entry then overrides that with a tiled drawable.
	 * Otherwise, any resolved region is drawn plainly. The image takes the drawable's minimum size
	 * (a 32x16 region gives a 32x16 image), which processActor may later override.
	 */
	private Image createImage(ImageDef def, Object host, Image image) {
		Drawable drawable = null;
		if (image == null) {
			image = new Image();
		}

		TextureRegion region = null;
		if (def.region != null) {
			region = graphicsApi.getTextureRegion(def.region);
			if (region instanceof AtlasRegion) {
				AtlasRegion atlasRegion = (AtlasRegion) region;
				int[] splits = atlasRegion.splits;
				// splits and pads hold left, right, top and bottom values, which is the order the
				// NinePatch constructor and setPadding take them in.
				if (splits != null) {
					// ninepatch
					NinePatch patch = new NinePatch(region, splits[0], splits[1], splits[2], splits[3]);
					int[] pads = atlasRegion.pads;
					if (pads != null) {
						patch.setPadding(pads[0], pads[1], pads[2], pads[3]);
					}
					drawable = new NinePatchDrawable(patch);
				}
			}
		}

		// When both region and tile are set, the tile wins: both the region and the drawable are
		// replaced.
		if (def.tile != null) {
			region = graphicsApi.getTextureRegion(def.tile);
			drawable = new TiledDrawable(region);
		}

		if (drawable == null && region != null) {
			drawable = new TextureRegionDrawable(region);
		}

		if (drawable != null) {
			image.setDrawable(drawable);
			image.setWidth(drawable.getMinWidth());
			image.setHeight(drawable.getMinHeight());
		}

		// Uses the region key as the name only when the image is unnamed and the def has no ref.
		setActorName(image, def, def.region);
		return image;
	}

	/**
	 * A message key takes precedence over literal text. The style comes from the named skin or the
	 * default skin, using the named style or that skin's default LabelStyle. A reused label keeps
	 * its existing style and only receives the new text.
	 */
	private Label createLabel(LabelDef def, Object host, Label label) {
		String text = def.text;

		if (def.key != null) {
			text = localApi.getMessage(def.key);
		}

		Skin skin = (def.skin == null ? graphicsApi.getDefaultSkin() : graphicsApi.getSkin(def.skin));

		LabelStyle style = def.style == null ? skin.get(LabelStyle.class) : skin.get(def.style, LabelStyle.class);

		if (label == null) {
			label = new Label(text, style);
		} else {
			label.setText(text);
		}

		return label;
	}

	/**
	 * Takes the single entry of def.children (more than one fails the assertion when assertions
	 * are enabled), or else def.child; with neither, the box gets null content.
	 */
	private ScaleBox createScaleBox(ScaleBoxDef def, Object host, ScaleBox scale) {
		if (scale == null) {
			scale = new ScaleBox((Actor) null);
		}

		Actor actor = null;
		if (!LangHelper.isEmpty(def.children)) {
			assert def.children.size() == 1;
			actor = createComponent(def.children.get(0), host);
		} else {
			if (def.child != null) {
				actor = createComponent(def.child, host);
			}
		}
		scale.a(actor);
		return scale;
	}

	/**
	 * Checks def.child before def.children, the reverse of the scale box order; the chosen actor,
	 * possibly null, becomes the pane's widget.
	 */
	private ScrollPane createScrollPane(ScrollDef def, Object host, ScrollPane scroll) {
		if (scroll == null) {
			scroll = new ScrollPane(null);
		}

		Actor actor = null;
		if (def.child != null) {
			actor = createComponent(def.child, host);
		} else if (!LangHelper.isEmpty(def.children)) {
			assert def.children.size() == 1;
			actor = createComponent(def.children.get(0), host);
		}

		scroll.setWidget(actor);
		return scroll;
	}

	/**
	 * Delegates to createGroup, so a Stack gets the same size and child handling as a Group.
	 */
	private Stack createStack(StackDef def, Object host, Stack stack) {
		if (stack == null) {
			stack = new Stack();
		}
		createGroup(def, host, stack);
		return stack;
	}

	/**
	 * Master children become the stack's master, slave children are added aligned to it, and any
	 * other child is added unchanged. def.children is iterated directly, so it must not be null
	 * here.
	 */
	private StackWithMaster createStackWithMaster(StackWithMasterDef def, Object host, StackWithMaster stack) {
		if (stack == null) {
			stack = new StackWithMaster();
		}

		for (ActorDef child : def.children) {
			Actor actor = createComponent(child, host);
			if (child instanceof MasterDef) {
				stack.setMaster(actor);
			} else if (child instanceof SlaveDef) {
				SlaveDef slave = (SlaveDef) LangHelper.<SlaveDef> cast(child);
				// A single anchor fills in each of the four anchors left unset, and any still
				// missing default to 0. These values are written back into the SlaveDef. For
				// example, anchor 0.5 with anchorY 1 gives anchorX 0.5, anchorY 1, masterAnchorX
				// 0.5 and masterAnchorY 0.5.
				if (slave.anchor != null) {
					if (slave.anchorX == null) {
						slave.anchorX = slave.anchor;
					}
					if (slave.anchorY == null) {
						slave.anchorY = slave.anchor;
					}
					if (slave.masterAnchorX == null) {
						slave.masterAnchorX = slave.anchor;
					}
					if (slave.masterAnchorY == null) {
						slave.masterAnchorY = slave.anchor;
					}
				}
				if (slave.anchorX == null) {
					slave.anchorX = 0f;
				}
				if (slave.anchorY == null) {
					slave.anchorY = 0f;
				}
				if (slave.masterAnchorX == null) {
					slave.masterAnchorX = 0f;
				}
				if (slave.masterAnchorY == null) {
					slave.masterAnchorY = 0f;
				}

				// Passes the X pair and then the Y pair, each as own anchor followed by master
				// anchor; percentages and offsets pass through with no defaults applied.
				stack.addAligned(actor, slave.anchorX, slave.masterAnchorX, slave.anchorY, slave.masterAnchorY,
						slave.widthPercentage, slave.heightPercentage, slave.offsetX, slave.offsetY);

			} else {
				stack.addActor(actor);
			}
		}

		return stack;
	}

	/**
	 * Order matters here. preprocessTable sets skin, defaults and background; createWidgetGroup
	 * then applies size and def.children. If rows are defined, the table is then cleared and
	 * rebuilt row by row, so rows replace children added earlier. pack runs only when explicitly
	 * true.
	 */
	private Table createTable(TableDef def, Object host, Table table) {
		table = preprocessTable(def, host, table);

		createWidgetGroup(def, host, table);

		// rows
		if (!LangHelper.isEmpty(def.rows)) {
			table.clear();
			for (RowDef rowDef : def.rows) {
				table.row();
				if (!LangHelper.isEmpty(rowDef.cells)) {
					for (CellDef cellDef : rowDef.cells) {
						createCell(cellDef, table, host);
					}
				}
			}
		}

		if (Boolean.TRUE.equals(def.pack)) {
			table.pack();
		}

		return table;
	}

	/**
	 * With no supplied group, creates an anonymous WidgetGroup whose preferred size reports
	 * prefWidth and prefHeight, captured at this point, and falls back to WidgetGroup's own value
	 * when they are unset. The same values also set the current size, for supplied groups too,
	 * before createGroup applies width, height and children.
	 */
	private WidgetGroup createWidgetGroup(WidgetGroupDef def, Object host, WidgetGroup group) {
		if (group == null) {
			final Float prefWidth = def.prefWidth;
			final Float prefHeight = def.prefHeight;

			group = new WidgetGroup() {
				@Override
				public float getPrefHeight() {
					return prefHeight == null ? super.getPrefHeight() : prefHeight;
				}

				@Override
				public float getPrefWidth() {
					return prefWidth == null ? super.getPrefWidth() : prefWidth;
				}
			};
		}
		if (def.prefWidth != null) {
			group.setWidth(def.prefWidth);
		}

		if (def.prefHeight != null) {
			group.setHeight(def.prefHeight);
		}

		createGroup(def, host, group);

		return group;
	}

	private Skin getDefaultSkin() {
		return graphicsApi.getDefaultSkin();
	}

	/**
	 * Shared setup for the Table, box and Button builders. A skin backgroundDrawable is applied
	 * after backgroundPatch, so it wins when both are set. Default cells get properties with no
	 * actor, so sizeToActor has no effect on them.
	 */
	private Table preprocessTable(TableDef def, Object host, Table table) {
		if (table == null) {
			table = new Table();
		}
		// debug
		if (Boolean.TRUE.equals(def.debug)) {
			table.debug();
		}

		// skin
		if (def.skin != null) {
			table.setSkin(graphicsApi.getSkin(def.skin));
		}
		if (def.clip != null) {
			table.setClip(def.clip);
		}

		// default cell
		if (def.defaults != null) {
			applyCellProperties(table.defaults(), def.defaults, null);
		}

		// background
		if (def.backgroundPatch != null) {
			NinePatch patch = graphicsApi.getNinePatch(def.backgroundPatch);
			table.setBackground(new NinePatchDrawable(patch));
		}
		if (def.backgroundDrawable != null) {
			Skin skin = (def.skin == null ? graphicsApi.getDefaultSkin() : graphicsApi.getSkin(def.skin));
			table.setBackground(skin.getDrawable(def.backgroundDrawable));
		}

		return table;
	}

	/**
	 * Runs after the type builder, so these values override sizes the builder set, such as an
	 * image's drawable size. Size is applied before origin because origin anchors are fractions of
	 * the current size: originAnchorX 0.5 on an actor 200 wide puts originX at 100.
	 */
	private void processActor(Actor actor, ActorDef def, Object host) {
		if (def.width != null) {
			actor.setWidth(def.width);
		}
		if (def.height != null) {
			actor.setHeight(def.height);
		}
		if (def.x != null) {
			actor.setX(def.x);
		}
		if (def.y != null) {
			actor.setY(def.y);
		}

		if (def.scale != null) {
			actor.setScale(def.scale.floatValue());
		}
		if (def.scaleX != null) {
			actor.setScaleX(def.scaleX);
		}
		if (def.scaleY != null) {
			actor.setScaleY(def.scaleY);
		}

		if (def.originAnchorX != null) {
			actor.setOriginX(def.originAnchorX * actor.getWidth());
		}
		if (def.originAnchorY != null) {
			actor.setOriginY(def.originAnchorY * actor.getHeight());
		}

		// transform applies only to Groups and is ignored for other actors.
		if (def.transform != null && actor instanceof Group) {
			((Group) actor).setTransform(def.transform);
		}

		if (def.visible != null) {
			actor.setVisible(def.visible);
		}

		if (def.name != null) {
			actor.setName(def.name);
		}

		if (def.touchable != null) {
			actor.setTouchable(def.touchable);
		}

		// alpha is applied before color, so a color value replaces it.
		if (def.alpha != null) {
			actor.getColor().a = def.alpha;
		}

		if (def.color != null) {
			// color is packed RGBA, 8 bits per channel with red in the highest byte: 0xFF8000FF
			// gives r 1, g about 0.502, b 0 and a 1.
			long l = def.color;
			actor.getColor().set(((l >> 24) & 0xFF) / 255f, ((l >> 16) & 0xFF) / 255f, ((l >> 8) & 0xFF) / 255f,
					((l) & 0xFF) / 255f);
		}
	}

	/**
	 * Never replaces an existing name. A def.ref wins; otherwise the first non-null fallback is
	 * used. With no fallbacks, as when called from createComponent, an unnamed actor without a ref
	 * stays unnamed.
	 */
	private void setActorName(Actor actor, ActorDef def, String... fallbackNames) {
		if (actor.getName() == null) {
			if (def.ref == null) {
				for (String fallbackName : fallbackNames) {
					if (fallbackName != null) {
						actor.setName(fallbackName);
						break;
					}
				}
			} else {
				actor.setName(def.ref);
			}
		}
	}

	/**
	 * Fill and expand are matched by substring. For align, center runs first and the edge words
	 * after it, so "top left" ends aligned top-left. Because each edge call sets one side of its
	 * axis, a later bottom overrides an earlier top.
	 */
	void applyCellProperties(Cell<?> cell, CellDef def, Actor actor) {
		if (def.width != null) {
			cell.width(def.width.floatValue());
		}
		if (def.height != null) {
			cell.height(def.height.floatValue());
		}

		if (def.fill != null) {
			if (def.fill.contains(X)) {
				cell.fillX();
			}
			if (def.fill.contains(Y)) {
				cell.fillY();
			}
		}

		if (def.expand != null) {
			if (def.expand.contains(X)) {
				cell.expandX();
			}
			if (def.expand.contains(Y)) {
				cell.expandY();
			}
		}

		if (def.align != null) {
			if (def.align.indexOf(CENTER) != -1) {
				cell.center();
			}
			if (def.align.indexOf(TOP) != -1) {
				cell.top();
			}
			if (def.align.indexOf(LEFT) != -1) {
				cell.left();
			}
			if (def.align.indexOf(BOTTOM) != -1) {
				cell.bottom();
			}
			if (def.align.indexOf(RIGHT) != -1) {
				cell.right();
			}
		}

		if (def.colspan != null) {
			cell.colspan(def.colspan);
		}

		// pad and space are truncated to int, so 2.7 becomes 2; the per-side values run afterwards
		// and override their matching side.
		if (def.pad != null) {
			cell.pad(def.pad.intValue());
		}

		if (def.padBottom != null) {
			cell.padBottom(def.padBottom.floatValue());
		}
		if (def.padTop != null) {
			cell.padTop(def.padTop.floatValue());
		}
		if (def.padLeft != null) {
			cell.padLeft(def.padLeft.floatValue());
		}
		if (def.padRight != null) {
			cell.padRight(def.padRight.floatValue());
		}

		if (def.space != null) {
			cell.space(def.space.intValue());
		}

		if (def.spaceBottom != null) {
			cell.spaceBottom(def.spaceBottom.floatValue());
		}
		if (def.spaceTop != null) {
			cell.spaceTop(def.spaceTop.floatValue());
		}
		if (def.spaceLeft != null) {
			cell.spaceLeft(def.spaceLeft.floatValue());
		}
		if (def.spaceRight != null) {
			cell.spaceRight(def.spaceRight.floatValue());
		}

		// Copies the child's size as it stands when the cell is made, so the child must already be
		// sized.
		if (def.sizeToActor && actor != null) {
			cell.size(actor.getWidth(), actor.getHeight());
		}
	}

	/**
	 * Accepts only a Screen host: the root is sized to the stage, added to it and, if it
	 * implements Layout, laid out at once. Returns false for any other host, leaving the component
	 * unattached.
	 */
	@Override
	protected boolean assignComponent(Actor component, Object host) {
		boolean assigned = false;
		if (host instanceof Screen) {
			Stage stage = ((Screen) host).getStage();
			component.setSize(stage.getWidth(), stage.getHeight());
			stage.addActor(component);
			if (component instanceof Layout) {
				((Layout) component).layout();
			}
			assigned = true;
		}
		return assigned;
	}

	/**
	 * The instanceof chain tests subtypes before their parents (ButtonDef before BoxDef, BoxDef
	 * before TableDef, WidgetGroupDef before GroupDef); otherwise a more general builder would
	 * take them. A supplied component must match the chosen builder's type, or its cast fails.
	 */
	@Override
	protected Actor createComponent(ActorDef def, Object host, Actor component) {
		if (def instanceof StackWithMasterDef) {
			component = createStackWithMaster((StackWithMasterDef) def, host, (StackWithMaster) component);
		} else if (def instanceof ScrollDef) {
			component = createScrollPane((ScrollDef) def, host, (ScrollPane) component);
		} else if (def instanceof ScaleBoxDef) {
			component = createScaleBox((ScaleBoxDef) def, host, (ScaleBox) component);

		} else if (def instanceof StackDef) {
			component = createStack((StackDef) def, host, (Stack) component);
		} else if (def instanceof ButtonDef) {
			component = createButton((ButtonDef) def, host, (Button) component);
		} else if (def instanceof BoxDef) {
			component = createBox((BoxDef) def, host, (Table) component, def instanceof VBoxDef);

		} else if (def instanceof TableDef) {
			component = createTable((TableDef) def, host, (Table) component);

		} else if (def instanceof ImageDef) {
			component = createImage((ImageDef) def, host, (Image) component);

		} else if (def instanceof LabelDef) {
			component = createLabel((LabelDef) def, host, (Label) component);

		} else if (def instanceof WidgetGroupDef) {
			component = createWidgetGroup((WidgetGroupDef) def, host, (WidgetGroup) component);

		} else if (def instanceof GroupDef) {
			component = createGroup((GroupDef) def, host, (Group) component);

		} else if (def instanceof ActorDef) {
			component = createActor(def, host, component);

		} else {
			LangHelper.throwRuntime("Unexpected layout: " + def);
		}

		// Shared properties and the ref name are applied last, so they override sizes and names
		// set by the builder.
		processActor(component, def, host);
		setActorName(component, def);

		return component;
	}

	/**
	 * Names a looked-up actor after its ref when the actor is unnamed; a null lookup result would
	 * fail at getName.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected <T extends Actor> T getComponentByRef(Object host, String ref) {
		Actor actor = super.getComponentByRef(host, ref);
		if (actor.getName() == null) {
			actor.setName(ref);
		}
		return (T) actor;
	}

	@Override
	protected Class<Actor> getComponentType() {
		return Actor.class;
	}
}
