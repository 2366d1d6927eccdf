/*
 * Keeps named tables and strings in the device record store, one store per name. Each write
 * deletes and recreates the store and adds the bytes as a single record, and each read joins every
 * record of the store. Tables are rows separated by "^_^", with fields separated by ":-:", and
 * parseTable splits them back. The safe readers turn any failure into an empty table. The
 * "LastUpdate" store holds the day/month/year text of the last stamp.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordStorage {
    public static boolean isVersionStoreMissing() {
        try {
            // Opening without create throws when the store does not exist, which counts as
            // missing; any other failure also counts as missing.
            RecordStore store = RecordStore.openRecordStore("Versioni", false);
            store.closeRecordStore();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private static String formatToday() {
        Calendar now = Calendar.getInstance();
        // The month is zero-based, hence +1, e.g. "7/3/2010".
        return new StringBuffer().append(now.get(Calendar.DAY_OF_MONTH)).append("/").append(now.get(Calendar.MONTH) + 1).append("/").append(now.get(Calendar.YEAR)).toString();
    }

    public static String stampLastUpdate() {
        String stamp = formatToday();
        try {
            // A failed write is ignored, and the stamp is still returned.
            writeRecord("LastUpdate", stamp.getBytes());
        } catch (Exception e) {
        }
        return stamp;
    }

    public static void saveRecord(String storeName, byte[] data) throws Exception {
        writeRecord(storeName, data);
    }

    public static String readLastUpdate() {
        try {
            byte[] raw = readRecord("LastUpdate");
            // A missing store gives no bytes and so empty text; any other failure also gives empty
            // text.
            return new String(raw, 0, raw.length);
        } catch (Exception e) {
            return "";
        }
    }

    public static String[][] readVersions() {
        return readTableSafe("Versioni");
    }

    public static String[][] parseTable(byte[] data) throws Exception {
        // An empty store gives a table with no rows rather than one empty row.
        if (data.length == 0) {
            return new String[0][0];
        }
        try {
            String text = new String(data, 0, data.length);
            Tokenizer rows = new Tokenizer(text, "^_^");
            String[] tokens = rows.getAllTokens();
            String[][] output = new String[tokens.length][];
            for (int i = 0; i < tokens.length; i++) {
                // Each row is split by the field delimiter into its fields.
                output[i] = new Tokenizer(tokens[i], ":-:").getAllTokens();
                tokens[i] = null;
            }
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return new String[0][0];
        }
    }

    private static String[][] readTableSafe(String storeName) {
        try {
            return parseTable(readRecord(storeName));
        } catch (Exception e) {
            return new String[0][0];
        }
    }

    public static byte[] readRecord(String storeName) throws Exception {
        RecordStore records = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            records = RecordStore.openRecordStore(storeName, false);
            // The record order is unspecified without a comparator. Every writer here leaves a
            // single record per store, so the joined bytes come out whole.
            RecordEnumeration entries = records.enumerateRecords(null, null, false);
            while (entries.hasNextElement()) {
                output.write(entries.nextRecord());
            }
        } catch (Exception e) {
        } finally {
            closeStore(records);
        }

        // Returns the bytes read before any failure; a missing store gives an empty array.
        return output.toByteArray();
    }

    public static void writeTable(String storeName, String[][] table) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        String rowDelimiter = "^_^";
        String fieldDelimiter = ":-:";
        for (int i = 0; i < table.length; i++) {
            // The delimiter goes only between rows, so three rows get two delimiters and none
            // trailing.
            if (i > 0) {
                output.write(rowDelimiter.getBytes());
            }
            String row = TextUtils.joinLines(table[i], fieldDelimiter);
            output.write(row.getBytes());
        }

        writeRecord(storeName, output.toByteArray());
    }

    public static void writeRecord(String storeName, byte[] data) throws Exception {
        RecordStore records = null;
        boolean failed = false;
        try {
            // Recreating drops the old contents, so the store holds just this record.
            records = openStore(storeName, true);
            records.addRecord(data, 0, data.length);
        } catch (Exception e) {
            failed = true;
        } finally {
            closeStore(records);
        }
        // The first exception is dropped after the store is closed; callers only learn that the
        // write failed.
        if (failed) {
            throw new Exception();
        }
    }

    private static RecordStore openStore(String storeName, boolean recreate) throws Exception {
        if (recreate) {
            try {
                // A store that does not exist is fine here; other delete failures propagate to the
                // caller.
                RecordStore.deleteRecordStore(storeName);
            } catch (RecordStoreNotFoundException e) {
            }
        }

        return RecordStore.openRecordStore(storeName, true);
    }

    public static String[][] readTable(String storeName) {
        return readTableSafe(storeName);
    }

    public static void deleteStore(String storeName) {
        // Null names are ignored, and delete failures are swallowed.
        if (storeName == null) {
            return;
        }

        try {
            RecordStore.deleteRecordStore(storeName);
            return;
        } catch (Exception e) {
            return;
        }
    }

    private static void closeStore(RecordStore records) {
        if (records == null) {
            return;
        }

        try {
            records.closeRecordStore();
            return;
        } catch (Exception e) {
            return;
        }
    }
}
