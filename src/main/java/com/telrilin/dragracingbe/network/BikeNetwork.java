/*
 * Keeps the player's server account in static fields (registered flag, name, id, password and
 * country) and persists them in "userregdata.svf" through the platform handler. checkRegistration
 * reloads the saved data and calls register if the flag is still false. register creates a random
 * password and name, retries on conflicts and saves on success. The other calls (name change,
 * command polling, leaderboards and world records) send the stored password as the credential or
 * feed results into PlayerInfo and WorldRecordData.
 */
package com.telrilin.dragracingbe.network;

import com.badlogic.gdx.math.MathUtils;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.seldavan.drbikes.DRBikesAPI;
import com.seldavan.drbikes.OsTypes;
import com.seldavan.drbikes.exceptions.RequestException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import lorvario.util.io.IOHelper;

public class BikeNetwork {

	private static boolean isRegistered = false;
	private static String username = "";
	private static long user_id = -1;
	private static String user_password = "";
	private static String user_country = "";

	/**
	 * Bounds both the outer and the inner loop in register, so at most 2×2 = 4 register requests
	 * are made.
	 */
	private static final int SERVER_ERROR_TRY_COUNT = 2;

	public static void loadUserData() {
		// A null stream means nothing is saved, and the fields keep their defaults.
		ObjectInputStream ois = Game.androidHandler.loadData("userregdata.svf");
		if (ois != null) {
			try {
				// The read order must match saveUserData: flag, name, password, country, id.
				isRegistered = ois.readBoolean();
				username = ois.readUTF();
				user_password = ois.readUTF();
				user_country = ois.readUTF();
				user_id = ois.readLong();

				ois.close();
			} catch (IOException e) {
				e.printStackTrace();
				// On a read failure, fields already read keep their new values and the rest keep
				// their old ones.
				IOHelper.safeClose(ois);
			}
		}
	}

	public static void saveUserData() {
		ObjectOutputStream oos = Game.androidHandler.saveData("userregdata.svf");
		try {
			oos.writeBoolean(isRegistered);

			oos.writeUTF(username);
			oos.writeUTF(user_password);
			oos.writeUTF(user_country);

			oos.writeLong(user_id);

			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
			IOHelper.safeClose(oos);
		}
	}

	public static void startNetwork() {
	}

	public static String getUserName() {
		return username;
	}

	public static Long getUserID() {
		return user_id;
	}

	public static String getUserPass() {
		return user_password;
	}

	public static String getUserCountryCode() {
		return user_country;
	}

	/**
	 * Reloading from the file overwrites the in-memory values on each call before the flag is
	 * checked.
	 */
	public static boolean checkRegistration() {
		loadUserData();
		if (isRegistered != true) {
			register();
		}

		System.out.println("Registered: " + isRegistered + " name: " + username + " id: " + user_id);
		return isRegistered;
	}

	public static boolean changeName(String name, String email, String recovery_password) {

		if (checkRegistration()) {
			try {
				// The password identifies the account. The local name, file and PlayerInfo are
				// updated only after the server accepts; a RequestException shows a toast and
				// leads to false.
				DRBikesAPI.UserManager.setName(getUserPass(), name);
				username = name;
				saveUserData();
				PlayerInfo.get().setName(name);
				return true;
			} catch (RequestException e) {
				Game.androidHandler.toastMakeText(e.getMessage(), 1000);
				e.printStackTrace();
			}
		} else {
			Game.androidHandler.toastMakeText("You not registered", 1000);
		}
		return false;
	}

	/**
	 * Unlike checkRegistration, this does not reload from the file before registering.
	 */
	public static boolean isRegistered() {
		if (isRegistered != true) {
			register();
		}

		return isRegistered;
	}

	public static boolean isRegisteredFast() {
		return isRegistered;
	}

	private static void register() {
		// Password and name are created once and reused across attempts; only a matching conflict
		// type replaces them.
		String pass = generatePlayerPassword();
		String tmpusername = generateUserName(null);

		// NONE and SERVER_BUSY end the inner loop early; the next outer round resets tryCounter
		// and tries again.
		for (int i = 0; i < SERVER_ERROR_TRY_COUNT; i++) {
			boolean tryRegister = true;
			int tryCounter = SERVER_ERROR_TRY_COUNT;

			while (tryRegister && (tryCounter != 0)) {
				tryCounter--;
				try {
					String country = Game.androidHandler.getCountryCode();
					// "PI" is sent when the handler reports no country code.
					if (country == null || country.equals("")) {
						country = "PI";
					}
					long uid = DRBikesAPI.UserManager.register(pass, tmpusername, OsTypes.Android, country);

					PlayerInfo.get().setName(tmpusername);

					user_id = uid;
					username = tmpusername;
					user_password = pass;
					user_country = country;
					isRegistered = true;
					saveUserData();
					// Leaves the inner loop; the isRegistered check below then ends the outer
					// loop.
					break;
				} catch (RequestException e) {
					switch (e.getType()) {
					case NONE:
						tryRegister = false;
						break;
					case SERVER_BUSY:
						tryRegister = false;
						break;
					case VERSION_INCORRECT:
						Game.androidHandler.toastMakeText("" + e.getMessage(), 1000);
						// A version mismatch abandons registration entirely after the toast.
						return;
					case PASSWORD_EXISTS:
						pass = generatePlayerPassword();
						break;
					case NAME_EXISTS:
						// Derives the new name from the rejected one rather than starting over.
						tmpusername = generateUserName(tmpusername);
						break;
					default:
						break;
					}
					e.printStackTrace();
				}
			}
			if (isRegistered == true) {
				break;
			}
		}
	}

	/**
	 * Runs only if the flag is already set and never triggers registration. Commands are separated
	 * by "~~" and name and amount by "~": "#add_money~500~~#add_ap~20" adds 500 money and then 20
	 * experience.
	 */
	public static void checkCommandsFromServer() {
		boolean registeredFast = isRegisteredFast();
		try {
			if (registeredFast) {
				String commands = DRBikesAPI.UserManager.getCommands(BikeNetwork.getUserPass());
				if (commands == null || commands.equals("")) {
					return;
				}
				String[] parsedCommands = commands.split("~~");
				for (String c : parsedCommands) {
					String[] curCommand = c.split("~");
					if (curCommand[0].equals("#add_money")) {
						// do command
						long money = 0;
						try {
							// If the amount is missing or not a number, the exception is printed
							// and 0 is added.
							money = Integer.valueOf(curCommand[1]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						PlayerInfo.get().addMoney((int) money);
					} else if (curCommand[0].equals("#add_ap")) {
						// do command
						long ap = 0;
						try {
							ap = Integer.valueOf(curCommand[1]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						PlayerInfo.get().addExperience((int) ap);
					}
					// Saves once per command entry, including entries with unrecognized names.
					Game.saveData();
				}
			}
		} catch (RequestException e) {
			e.printStackTrace();
		}

	}

	public static boolean isServerAvailible() {
		// Reflects only the device's network state; no server request is made.
		boolean result = Game.androidHandler.isNetworkAvailable();
		return result;
	}

	private static String generatePlayerPassword() {
		// The password is the decimal digits of a random long's absolute value, capped at 59
		// characters.
		String pass = String.valueOf(Math.abs(new SecureRandom().nextLong()));
		if (pass.length() > 59) {
			pass = pass.substring(0, 59);
		}
		return pass;
	}

	/**
	 * With null, this gives "Player_" plus 1–9999. Otherwise a name longer than 12 characters is
	 * cut to 9 first, then 1–999 is appended, so "Player_4242" becomes e.g. "Player_424217".
	 */
	private static String generateUserName(String username) {
		if (username == null) {
			username = "Player_" + String.valueOf(MathUtils.random(1, 9999));
		} else {
			if (username.length() > 12) {
				username = username.substring(0, 9);
			}
			username = username + String.valueOf(MathUtils.random(1, 999));
		}
		return username;
	}

	/**
	 * Returns 0 when the request fails.
	 */
	public static int getServerDate() {
		int date = 0;
		try {
			date = DRBikesAPI.GameGeneral.receiveServerDay();
		} catch (RequestException e) {
			Game.androidHandler.toastMakeText(e.getMessage(), 1000);
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * May register first; returns null if unregistered or the request fails.
	 */
	public static String getTopElo(int level) {

		if (isRegistered()) {
			try {
				return DRBikesAPI.QuickBattleManager.receiveQuickBattleEloTop(getUserPass(), level);

			} catch (RequestException e) {
				System.out.println("Exception msg: " + e.getMessage());
				switch (e.getType()) {
				case VERSION_INCORRECT:
					Game.androidHandler.toastMakeText("" + e.getMessage(), 1000);
					break;
				default:
					break;
				}
				e.printStackTrace();
			}
		}

		return null;

	}

	public static String getTopTournament(int level, int distance) {

		if (isRegistered()) {
			try {
				// Unlike getTopElo, no password is sent.
				return DRBikesAPI.ShootoutTourney.receiveDailyTop(level, distance, 0);
			} catch (RequestException e) {
				switch (e.getType()) {
				case VERSION_INCORRECT:
					Game.androidHandler.toastMakeText("" + e.getMessage(), 1000);
					break;
				default:
					break;
				}
				e.printStackTrace();
			}
		}

		return null;

	}

	/**
	 * Set to true only after a successful download; it stays false (or its earlier value)
	 * otherwise.
	 */
	public static boolean isWorldRecordsAvailible = false;

	public static boolean isWorldRecordsAvailible() {
		return isWorldRecordsAvailible;
	}

	public static void initWorldRecords() {
		if (Game.androidHandler.isNetworkAvailable()) {
			try {
				String result = DRBikesAPI.WorldRecords.receiveRecord();
				WorldRecordData.setData(result);
				isWorldRecordsAvailible = true;
			} catch (RequestException e) {
				e.printStackTrace();
			}
		}
	}

}
