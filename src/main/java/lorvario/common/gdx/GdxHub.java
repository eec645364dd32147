package lorvario.common.gdx;

import java.util.concurrent.ScheduledExecutorService;

import lorvario.common.gdx.annotations.Preferences;
import lorvario.common.gdx.audio.GdxAudioManager;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.pool.PoolManager;

/**
 * Single shared bean whose fields are filled in by the context; gdxDebugSettings comes from
 * preferences, not from a bean.
 */
@Bean(singleton = true)
public class GdxHub {

	@Autowired
	public GdxFactory gdxFactory;

	@Autowired
	public GdxContextGame game;

	@Autowired
	public ScreenManager screenManager;

	@Autowired
	public ClickManager clickManager;

	@Autowired
	public GdxAudioManager audioManager;

	@Autowired
	public InputManager inputManager;

	@Autowired
	public ScheduledExecutorService executor;

	@Autowired
	public PoolManager poolManager;

	@Preferences
	public GdxDebugSettings gdxDebugSettings;
}
