/*
 * Turns an arbitrary key object into a TextureRegion by building a region name and looking it up
 * through the autowired GdxFactory. The name comes from the configured pattern with every ${key}
 * placeholder replaced. Both gdxFactory and pattern must be set before createBean is called.
 */
package lorvario.common.gdx.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.regex.Pattern;

import lorvario.common.gdx.GdxFactory;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.lang.bean.impl.GenericBean;

@Bean
public class TextureRegionFactory extends GenericBean implements IBeanFactory<TextureRegion, Object> {

    /**
     * Used to replace key placeholder in pattern.
     */
    static final String KEY_PATTERN = Pattern.quote("${key}");

    // >>>>>>>>>>>>>>>>>>>>>>>>>>> properties >>>>>>>>>>>>>>>>>>>>

    @Autowired
    public GdxFactory gdxFactory;

    /**
     * Region name pattern containing the ${key} placeholder
     */
    public String pattern;

    // <<<<<<<<<<<<<<<<<<<<<<<<<<<

    public GdxFactory getGdxFactory() {
        return gdxFactory;
    }

    public void setGdxFactory(GdxFactory gdxFactory) {
        this.gdxFactory = gdxFactory;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public TextureRegion createBean(Object source) {
        String key = source.toString().replace('_', '-');

        // The key is passed as a replaceAll replacement string, so any dollar sign or backslash in
        // it is given special meaning.
        String regionName = pattern.replaceAll(KEY_PATTERN, key);
        TextureRegion region = gdxFactory.getTextureRegion(regionName);

        return region;
    }
    
}
