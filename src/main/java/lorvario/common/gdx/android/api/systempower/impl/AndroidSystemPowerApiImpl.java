package lorvario.common.gdx.android.api.systempower.impl;

//OBSOLETE: use SystemPowerApiImpl instead.
@Deprecated
public class AndroidSystemPowerApiImpl extends SystemPowerApiImpl {

}
