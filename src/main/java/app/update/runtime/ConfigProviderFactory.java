/*
 * Supplies a ContextHolder, a b1_2 or a parsed c5.b_2 config, depending on caseId. The default
 * case reads local_testing_config.xml from the directory the wrapped provider returns. It feeds
 * the file through an XmlPullParser into c5.h_2 under the root name local-testing-config. It falls
 * back to c5.b_2.c when the file is absent or cannot be parsed.
 */
package app.update.runtime;

import a5.x_2;

import android.content.Context;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import t4.b1_2;
import t4.u1_2;

import x4.u_2;

public final class ConfigProviderFactory implements u_2 {
	public final int caseId;
	public final u_2 provider;
	
	public ConfigProviderFactory(final u_2 provider, final int caseId) {
		this.caseId = caseId;
		this.provider = provider;
	}
	
	@Override
	public final Object a() {
		switch(caseId) {
			case 0: {
				Context context = ((ContextProvider) provider).helper.context;
				x_2.H(context);
				return new ContextHolder(context);
			}
			case 1: {
				return new b1_2((t4.q_2) provider.a());
			}
			default: {
				var configDir = (File) provider.a();
				// A null directory yields null, not the default config.
				if (configDir == null) {
					return null;
				} else {
					var logger = c5.h_2.c;
					var configFile = new File(configDir, "local_testing_config.xml");
					if (!configFile.exists()) {
						return c5.b_2.c;
					} else {
						try {
							Reader reader = new FileReader(configFile);
							c5.b_2 config;
							try {
								XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
								parser.setInput(reader);
								var configParser = new c5.h_2(parser);
								configParser.a("local-testing-config", new u1_2(19, configParser));
								config = configParser.b.n();
							} catch (Throwable toBeSuppressed) {
								try {
									reader.close();
								} catch (Throwable e2) {}
								throw toBeSuppressed;
							}
							reader.close();
							return config;
						} catch (IOException | XmlPullParserException | RuntimeException e1) {
							c5.h_2.c.g("%s can not be parsed, using default. Error: %s", "local_testing_config.xml", e1.getMessage());
							return c5.b_2.c;
						}
					}
				}
			}
		}
	}
}
