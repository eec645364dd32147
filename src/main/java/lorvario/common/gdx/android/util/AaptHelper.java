/*
 * Command-line tool that removes entries from an APK with aapt's remove command, all inside the
 * constructor. It injects aapt, apk, conf and optional from the parsed arguments, builds an
 * ordered instruction list (built-in removals, then lines from the conf resource, then a rule
 * keeping AndroidManifest.xml), and gives every zip entry the verdict of the last matching
 * instruction. Entries left at remove are appended to a single aapt command whose merged output is
 * echoed.
 */
package lorvario.common.gdx.android.util;

import lorvario.util.lang.Filter$RegexStringFilter;
import static lorvario.util.io.IOHelper.getResourceReader;
import static lorvario.util.lang.LangHelper.handleRuntime;
import static lorvario.util.lang.LangHelper.toArray;
import static lorvario.util.lang.LangHelper.toList;
import static lorvario.util.lang.StringHelper.isEmpty;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.Filter;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;

public class AaptHelper {

	static final String AAPT_COMMAND_REMOVE = "remove";
	
	static enum Command {
		keep,remove;
	}

	/**
	 * Parses "<command> <regex>": text before the first space must be exactly keep or remove, the
	 * rest is the pattern. Without a space, indexOf gives -1 and substring throws; an unknown
	 * command makes valueOf throw.
	 */
	static class Instruction {
		
		Command command;
		Filter<String> filter;
		
		public Instruction(String instruction) {
			int spaceIndex = instruction.indexOf(' ');
			this.command = Command.valueOf(instruction.substring(0, spaceIndex));
			this.filter = new Filter$RegexStringFilter(instruction.substring(spaceIndex + 1));
		}
	}
	
	
	final static Instruction[] INSTRUCTIONS_PRE = new Instruction[] {
			new Instruction("remove .*\\.xml"),
			new Instruction("remove system.properties"),
			new Instruction("remove log.properties")			
	};

	/**
	 * Chosen when optional is "true": same as INSTRUCTIONS_PRE minus the blanket .xml removal.
	 */
	final static Instruction[] INSTRUCTIONS_PRE_1 = new Instruction[] {
			new Instruction("remove system.properties"),
			new Instruction("remove log.properties")			
	};
	
	final static Instruction[] INSTRUCTIONS_POST = new Instruction[] {
			new Instruction("keep AndroidManifest.xml"),						
	};

	public String aapt;
	public String apk;
	public String conf;
	public String optional;
	
	List<Instruction> instructions = new ArrayList<AaptHelper.Instruction>();
	
	public AaptHelper(Properties props) throws Exception {
		ReflectHelper.injectFields(this, props);		
		out("Processing apk:" + apk);
		out("Using aapt:" + aapt);
		
		// Boolean.valueOf accepts "true" in any case; null or any other text selects
		// INSTRUCTIONS_PRE.
		instructions.addAll(Boolean.valueOf(optional) ? toList(INSTRUCTIONS_PRE_1) : toList(INSTRUCTIONS_PRE));
		if (! isEmpty(conf)) {
			out("Reading conf:" + conf);
			String confContents[] = IOHelper.readLines(getResourceReader(conf)).toArray(new String[0]);
			for (String instr : confContents) {
				Instruction instruction = new Instruction(instr);
				instructions.add(instruction);
			}
		}		
		// Appended last because later matches win, so the manifest survives the .xml removal.
		instructions.addAll(toList(INSTRUCTIONS_POST));
		
		List<String> cmd = new ArrayList<String>();		
		cmd.add(aapt);
		cmd.add(AAPT_COMMAND_REMOVE);
		// The entry names to drop follow the apk path as further arguments.
		cmd.add(apk);

		for (ZipEntry e : IOHelper.listZipEntries(IOHelper.getFile(apk))) {
			
			Command command = Command.keep;
			// No break: every instruction is tested and the last match decides. For
			// AndroidManifest.xml the pre rule says remove, the post rule keep, so it is kept;
			// entries matching nothing stay kept.
			for (Instruction i : instructions) {				
				if (i.filter.accept(e.getName())) {
					command = i.command;
				}
			}

			if (command == Command.remove) {				
				cmd.add(e.getName());				
			}
		}		
		out("Executing command: " + cmd);
		// Runs aapt, echoes its output and waits for it to finish; a non-zero exit code throws.
		Process process = new ProcessBuilder(toArray(String.class, cmd)).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			out(line);
		}
		int exitCode = process.waitFor();
		if (exitCode != 0) {
			throw new Exception("aapt exited with code " + exitCode);
		}
	}
	
	/**
	 * Parsed arguments feed the constructor, which does all the work; any failure goes to
	 * handleRuntime.
	 */
	public static void main(String[] args) {
		try {
			Properties props = StringHelper.parseCommandLineArgs(args);
			new AaptHelper(props);
		} catch (Exception e) {
			handleRuntime(e);
		}
	}
	
	static private void out(String log) {
		System.out.println(log);
	}
}
