/*
 * Finds processes with ps and kills them with kill -9 through the injected ProcessRunner. Both
 * methods log failures rather than throw.
 */
package com.evnevik.data.network.tor.utils;

import android.annotation.SuppressLint;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class TorProcessUtils {
	private final ProcessRunner processRunner;

	public TorProcessUtils(ProcessRunner processRunner) {
		this.processRunner = processRunner;
	}

	/**
	 * Any failure, including a second column that is not a number, ends the scan and returns the
	 * PIDs collected so far, which may be none.
	 */
	public List<Integer> getListOfRunningTorPid(String filename) {
		List<Integer> listOfPid = new ArrayList<>();

		try {
			Process process = processRunner.runCommand("ps");
			BufferedReader inputStreamReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			String read;

			try {

			while ((read = inputStreamReader.readLine()) != null) {
				if (!read.contains(filename)) {
					continue;
				}

				// The second space-separated column is taken as the PID, so "root 1234 1 ..."
				// yields 1234.
				String[] parts = read.split(" +");
				if (parts.length > 1) {
					listOfPid.add(Integer.parseInt(parts[1]));
				}
			}

			} finally {
				// Close the stream
				inputStreamReader.close();
			}
		} catch (Exception e) {
			Timber.e(e, "Cannot get list of PID");
		}

		return listOfPid;
	}

	/**
	 * Returns the exit code of kill, or -1 when the command cannot start or the wait is
	 * interrupted.
	 */
	public int killProcessWithPid(int pid) {
		String command = String.format("kill -9 %d", pid);

		try {
			Process process = processRunner.runCommand(command);
			return process.waitFor();
		} catch (InterruptedException | IOException e) {
			Timber.e(e, "cannot kill process with commannd %s", command);
		}

		return -1;
	}
}
