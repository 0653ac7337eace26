/*
 * Gives a notice its licence name and the summary text that the notices page prints.
 */
package licenses;

/**
 * A notice's licence, chosen by number: 0 is the Apache License 2.0.
 */
public class LicenseOptions {
    public final String name;
    public final String summary;

    /**
     * The argument is not read: every instance gets the same name and summary.
     */
    public LicenseOptions(int license) {
        // Only the Apache License 2.0 (0) is known.
        name = "Apache License 2.0";
        // The summary's line breaks are kept on the page, because the renderer puts it in a pre
        // block.
        summary = "Licensed under the Apache License, Version 2.0 (the \"License\");\n"
                + "you may not use this file except in compliance with the License.\n"
                + "You may obtain a copy of the License at\n\n"
                + "    http://www.apache.org/licenses/LICENSE-2.0\n\n"
                + "Unless required by applicable law or agreed to in writing, software\n"
                + "distributed under the License is distributed on an \"AS IS\" BASIS,\n"
                + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n"
                + "See the License for the specific language governing permissions and\n"
                + "limitations under the License.";
    }
}
