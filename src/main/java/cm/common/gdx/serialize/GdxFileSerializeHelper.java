package cm.common.gdx.serialize;

import cm.common.gdx.GdxHelper;
import cm.common.serialize.FileSerializeHelper;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.LangHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;

/**
 * Быстрый прямой доступ к сериализованному файлу
 */
public class GdxFileSerializeHelper extends FileSerializeHelper {

	/**
	 * Имя бекап файла
	 */
	private String backupName;
	private String tempName;

	public GdxFileSerializeHelper() {
		assert GdxHelper.gdxThread != null : "GDX must be initialzied.";
	}

	public GdxFileSerializeHelper(final String fileName) {
		setFileName(fileName);
		backupName = fileName + ".backup";
		tempName = fileName + ".tmp";

		setCryptKey(null);
	}

	/**
	 * Загружаем файл
	 */
	@Override
	public final boolean load() {
		// При проблемах с правами доступа пробуем следующие имена файла
		final String name = fileName;
		boolean result = false;
		// Tries name, then name.1 to name.9, moving on only when the root cause reports
		// "Permission denied"; success or any other failure stops the loop.
		for (int i = 0; i < 10; ++i) {
			try {
				fileName = i == 0 ? name : (name + "." + i);
				result = load(Gdx.files.local(fileName));
			}
			catch (final Exception t) {
				t.printStackTrace();
				final Throwable rootCause = LangHelper.getRootCause(t);
				if (rootCause != null && rootCause.getMessage() != null && rootCause.getMessage().indexOf("Permission denied") != -1) {
					continue;
				}
			}
			break;
		}

		// Бекап файл
		backupName = fileName + ".backup";
		// Backup and temp names follow the name the loop stopped at; without the name constructor,
		// save and delete rely on load having set them.
		tempName = fileName + ".tmp";

		if (result) {
			return true;
		}

		// Проверяем бекап
		final FileHandle backupFile = Gdx.files.local(backupName);
		if (backupFile.exists() == false) {
			return false;
		}

		// Отменяем бекап, он же основной
		final FileHandle file = Gdx.files.local(fileName);
		// The backup becomes the main file and load runs again; this ends because the backup no
		// longer exists.
		deleteFile(file.file());
		backupFile.moveTo(file);

		return load();
	}

	public final boolean safeLoad(final FileHandle file) {
		try {
			return load(file);
		}
		catch (final Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean load(final FileHandle file) throws IOException {
		if (file.exists()) {
			load(IOHelper.buffered(file.read()));
			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see cm.common.serialize.FileSerializeHelper#delete()
	 */
	@Override
	public final boolean delete() {
		boolean result = false;

		if (deleteFile(Gdx.files.local(fileName).file())) {
			result = true;
		}
		if (deleteFile(Gdx.files.local(backupName).file())) {
			result = true;
		}

		return result;
	}

	private static boolean deleteFile(final File file) {
		if (file.exists()) {
			file.delete();
			return true;
		}

		return false;
	}

	/**
	 * Сохраняем файл
	 */
	@Override
	public final void save() {
		// Temp file first, then old main to backup, then temp to main, so a complete copy exists
		// at every step. Errors are printed, not thrown.
		try {
			// Пишем во временный файл
			final FileHandle tempFile = Gdx.files.local(tempName);
			save(IOHelper.bufferedOutput(tempFile.file()));

			// Перемещаем основной в бекап
			final FileHandle backupFile = Gdx.files.local(backupName);
			final FileHandle file = Gdx.files.local(fileName);

			if (file.exists()) {
				file.moveTo(backupFile);
			}

			// Перемещаем из темпа в основной
			tempFile.moveTo(file);
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
