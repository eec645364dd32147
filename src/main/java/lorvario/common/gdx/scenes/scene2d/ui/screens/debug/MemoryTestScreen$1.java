package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

/*synthetic*/class MemoryTestScreen$1 {
}
