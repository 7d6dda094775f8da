/*
 * Translates URL-encoded text by trying up to four web services in a fixed chain. The constructor
 * queries the translate API with extra dictionary data, and then translateWithGtx,
 * translateWithDictionary and translateWithMyMemory are each tried only when the step before
 * yields no text or throws. Every step writes its result into the static
 * FavoriteStore.translation, which is the real output, and the methods also return it. The HTTP
 * steps read the body and close the client before parsing, and an empty translation at the end
 * means every service failed.
 */
package app.translate.handlers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import lang.LanguageCodes;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import store.FavoriteStore;

// Each request stores its result in FavoriteStore.translation and falls back to the
// next service when the answer is missing, empty or unparsable.
public final class GoogleTranslateRequest {
     /**
      * Holds the first line of the most recent response body, or null when the body had no line.
      * The constructor sets it after reading, and each fallback method clears it before its own
      * request.
      */
     public String lastResponse;

     /**
      * request must already be URL-encoded, since it is appended to the query string unchanged.
      * lan1 and lan2 are the source and target codes placed in sl and tl.
      */
     public GoogleTranslateRequest(String request, String lan1, String lan2) {
          try {
               DefaultHttpClient client = new DefaultHttpClient();
               HttpParams params = client.getParams();
               // Connect and read timeouts are 10000 ms each, and a timeout throws into the catch,
               // which tries the next service.
               params.setParameter("http.connection.timeout", 10000);
               params.setParameter("http.socket.timeout", 10000);
               params.setParameter("http.protocol.content-charset", "UTF-8");
               HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
               HttpPost post = new HttpPost("https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at&sl=" + lan1 + "&tl=" + lan2 + "&q=" + request);
               HttpResponse response = client.execute(post);
               // Only the first line of the body is read and parsed, and anything after the first
               // line break is ignored.
               String line = (new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8), 8)).readLine();
               client.getConnectionManager().shutdown();
               this.lastResponse = line;
               String fallback;
               // An answer of four characters or fewer is treated as empty and goes straight to
               // the next service.
               if (line != null && line.length() > 4) {
                    // The five-bracket check must come before the three-bracket one, because any
                    // text containing "[[[[[\"" also contains "[[[\"".
                    if (this.lastResponse.contains("[[[[[\"")) {
                         // Takes the outer array's first element and joins the first item of each
                         // of its inner arrays, then appends a newline.
                         JSONArray sentences = (JSONArray)(new JSONArray(this.lastResponse)).get(0);
                         StringBuilder builder = new StringBuilder();

                         for (int i = 0; i < sentences.length(); ++i) {
                              builder.append(((JSONArray)sentences.get(i)).get(0).toString());
                         }

                         FavoriteStore.translation = builder + "\n";
                    } else if (!this.lastResponse.contains("[[[\"")) {
                         if (this.lastResponse.contains("\"trans\"")) {
                              // getJSONArray and getJSONObject throw JSONException for a missing
                              // key, which sends control to the catch and on to the next service.
                              JSONObject object = new JSONObject(this.lastResponse);
                              FavoriteStore.translation = "";
                              if (object.getJSONArray("sentences") != null) {
                                   StringBuilder builder = new StringBuilder(FavoriteStore.translation);
                                   for (int i = 0; i < object.getJSONArray("sentences").length(); ++i) {
                                        if (object.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                             // Sentences are joined in order without separators,
                                             // and entries without "trans" are skipped.
                                             builder.append(object.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                                        }
                                   }
                                   FavoriteStore.translation = builder.toString();
                              }

                              // Dictionary terms follow two newlines. A term is appended with a
                              // newline only if its lower-cased text is not already a substring of
                              // everything built so far. For example, translation "house" with
                              // terms "house" and "home" gives "house\n\nhome\n", and a term "use"
                              // would also be skipped because "house" contains it.
                              if (object.has("dict")) {
                                   FavoriteStore.translation = FavoriteStore.translation + "\n\n";
                                   for (int i = 0; i < object.getJSONArray("dict").length(); ++i) {
                                        if (object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                             StringBuilder builder = new StringBuilder(FavoriteStore.translation);
                                             for (int j = 0; j < object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); ++j) {
                                                  String term = object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                                                  if (!builder.toString().toLowerCase(Locale.getDefault())
                                                          .contains(term.toLowerCase(Locale.getDefault()))) {
                                                       builder.append(term);
                                                       builder.append("\n");
                                                  }
                                             }
                                             FavoriteStore.translation = builder.toString();
                                        }
                                   }
                              }
                         }
                    } else {
                         // Uses the same joining as the five-bracket case, but without the
                         // trailing newline.
                         JSONArray sentences = (JSONArray)(new JSONArray(this.lastResponse)).get(0);
                         StringBuilder builder = new StringBuilder();

                         for (int i = 0; i < sentences.length(); ++i) {
                              builder.append(((JSONArray)sentences.get(i)).get(0).toString());
                         }

                         FavoriteStore.translation = builder.toString();
                    }

                    // Any non-empty text ends the chain here and leaves the result in
                    // FavoriteStore.translation.
                    if (FavoriteStore.translation.length() != 0) {
                         return;
                    }
                    fallback = this.translateWithGtx(request, lan1, lan2);
               } else {
                    fallback = this.translateWithGtx(request, lan1, lan2);
               }
               FavoriteStore.translation = fallback;
          } catch (Exception e) {
               FavoriteStore.translation = this.translateWithGtx(request, lan1, lan2);
               e.printStackTrace();
          }
     }

     /**
      * This is the second step. It sends the same request and parses it the same way as the
      * constructor, but against the plain endpoint without the extra dt parameters, and returns
      * the text left in FavoriteStore.translation.
      */
     public final String translateWithGtx(String request, String lan1, String lan2) {
          // Both values are cleared first, so a failure before the response arrives cannot leave
          // an earlier step's text or response behind.
          FavoriteStore.translation = "";
          this.lastResponse = "";

          try {
               DefaultHttpClient client = new DefaultHttpClient();
               HttpParams params = client.getParams();
               params.setParameter("http.connection.timeout", 10000);
               params.setParameter("http.socket.timeout", 10000);
               params.setParameter("http.protocol.content-charset", "UTF-8");
               HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
               HttpPost post = new HttpPost("https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + lan1 + "&tl=" + lan2 + "&q=" + request);
               HttpResponse response = client.execute(post);
               String line = (new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8), 8)).readLine();
               client.getConnectionManager().shutdown();
               this.lastResponse = line;
               String fallback;
               if (line != null && line.length() > 4) {
                    if (this.lastResponse.contains("[[[[[\"")) {
                         JSONArray sentences = (JSONArray)(new JSONArray(this.lastResponse)).get(0);
                         StringBuilder builder = new StringBuilder();

                         for (int i = 0; i < sentences.length(); ++i) {
                              builder.append(((JSONArray)sentences.get(i)).get(0).toString());
                         }

                         FavoriteStore.translation = builder + "\n";
                    } else if (!this.lastResponse.contains("[[[\"")) {
                         if (this.lastResponse.contains("\"trans\"")) {
                              JSONObject object = new JSONObject(this.lastResponse);
                              FavoriteStore.translation = "";
                              if (object.getJSONArray("sentences") != null) {
                                   StringBuilder builder = new StringBuilder(FavoriteStore.translation);
                                   for (int i = 0; i < object.getJSONArray("sentences").length(); ++i) {
                                        if (object.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                             builder.append(object.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                                        }
                                   }
                                   FavoriteStore.translation = builder.toString();
                              }

                              if (object.has("dict")) {
                                   FavoriteStore.translation = FavoriteStore.translation + "\n\n";
                                   for (int i = 0; i < object.getJSONArray("dict").length(); ++i) {
                                        if (object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                             StringBuilder builder = new StringBuilder(FavoriteStore.translation);
                                             for (int j = 0; j < object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); ++j) {
                                                  String term = object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                                                  if (!builder.toString().toLowerCase(Locale.getDefault())
                                                          .contains(term.toLowerCase(Locale.getDefault()))) {
                                                       builder.append(term);
                                                       builder.append("\n");
                                                  }
                                             }
                                             FavoriteStore.translation = builder.toString();
                                        }
                                   }
                              }
                         }
                    } else {
                         JSONArray sentences = (JSONArray)(new JSONArray(this.lastResponse)).get(0);
                         StringBuilder builder = new StringBuilder();

                         for (int i = 0; i < sentences.length(); ++i) {
                              builder.append(((JSONArray)sentences.get(i)).get(0).toString());
                         }

                         FavoriteStore.translation = builder.toString();
                    }

                    // A non-empty result is returned directly; otherwise translateWithDictionary
                    // supplies the value.
                    if (FavoriteStore.translation.length() != 0) {
                         return FavoriteStore.translation;
                    }
                    fallback = this.translateWithDictionary(request, lan1, lan2);
               } else {
                    fallback = this.translateWithDictionary(request, lan1, lan2);
               }
               FavoriteStore.translation = fallback;
          } catch (Exception e) {
               FavoriteStore.translation = this.translateWithDictionary(request, lan1, lan2);
               e.printStackTrace();
          }
          return FavoriteStore.translation;
     }

     /**
      * This is the third step. It queries a different endpoint and expects a JSON object with
      * sentences and dict, which it parses like the constructor's object branch.
      */
     public final String translateWithDictionary(String request, String lan1, String lan2) {
          FavoriteStore.translation = "";
          // The catch below reparses lastResponse, so clearing it here keeps a failed request from
          // reparsing the previous step's answer.
          this.lastResponse = "";

          try {
               DefaultHttpClient client = new DefaultHttpClient();
               HttpParams params = client.getParams();
               params.setParameter("http.connection.timeout", 10000);
               params.setParameter("http.socket.timeout", 10000);
               params.setParameter("http.protocol.content-charset", "UTF-8");
               HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
               HttpPost post = new HttpPost("https://clients5.google.com/translate_a/t?client=dict-chrome-ex&sl=" + lan1 + "&tl=" + lan2 + "&ie=UTF-8&oe=UTF-8&q=" + request);
               HttpResponse response = client.execute(post);
               String line = (new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8), 8)).readLine();
               client.getConnectionManager().shutdown();
               this.lastResponse = line;
               String fallback;
               // Unlike the earlier steps, any non-empty line is parsed.
               if (line != null && line.length() > 0) {
                    JSONObject object = new JSONObject(this.lastResponse);
                    FavoriteStore.translation = "";
                    if (object.getJSONArray("sentences") != null) {
                         StringBuilder builder = new StringBuilder(FavoriteStore.translation);
                         for (int i = 0; i < object.getJSONArray("sentences").length(); ++i) {
                              if (object.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                   builder.append(object.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                              }
                         }
                         FavoriteStore.translation = builder.toString();
                    }

                    if (object.has("dict")) {
                         FavoriteStore.translation = FavoriteStore.translation + "\n\n";
                         for (int i = 0; i < object.getJSONArray("dict").length(); ++i) {
                              if (object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                   StringBuilder builder = new StringBuilder(FavoriteStore.translation);
                                   for (int j = 0; j < object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); ++j) {
                                        String term = object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                                        if (!builder.toString().toLowerCase(Locale.getDefault())
                                                .contains(term.toLowerCase(Locale.getDefault()))) {
                                             builder.append(term);
                                             builder.append("\n");
                                        }
                                   }
                                   FavoriteStore.translation = builder.toString();
                              }
                         }
                    }

                    if (FavoriteStore.translation.length() != 0) {
                         return FavoriteStore.translation;
                    }
                    fallback = this.translateWithMyMemory(request, lan1, lan2);
               } else {
                    fallback = this.translateWithMyMemory(request, lan1, lan2);
               }
               FavoriteStore.translation = fallback;
          } catch (Exception e) {
               Throwable error = e;
               String response = this.lastResponse;
               // When a body was read but is not the expected object, it is retried as a JSON
               // array whose first element is the whole translation. An empty string there still
               // falls through to MyMemory, and a failing parse replaces the error that gets
               // printed.
               if (response != null && response.length() > 0) {
                    // The answer may be a plain JSON array whose first element is the translation.
                    try {
                         FavoriteStore.translation = new JSONArray(this.lastResponse).getString(0);
                         if (FavoriteStore.translation.length() == 0) {
                              FavoriteStore.translation = this.translateWithMyMemory(request, lan1, lan2);
                         }
                         return FavoriteStore.translation;
                    } catch (JSONException jsonError) {
                         error = jsonError;
                    }
               }
               FavoriteStore.translation = this.translateWithMyMemory(request, lan1, lan2);
               error.printStackTrace();
          }
          return FavoriteStore.translation;
     }

     /**
      * This is the last step, a single GET to the MyMemory API. It has no further fallback, so
      * every failure ends with an empty translation.
      */
     public final String translateWithMyMemory(String request, String lan1, String lan2) {
          try {
               // Each language code is mapped through LanguageCodes.codeFor, the two are joined as
               // "source|target", and the pair is URL-encoded so the bar becomes %7C. request is
               // appended as already encoded.
               String url = "https://mymemory.translated.net/api/get?q=" + request + "&langpair=" + URLEncoder.encode(LanguageCodes.codeFor(lan1) + "|" + LanguageCodes.codeFor(lan2), "UTF-8");
               HttpGet get = new HttpGet(url);
               DefaultHttpClient client = new DefaultHttpClient();
               client.getParams().setParameter("http.connection.timeout", 10000);
               client.getParams().setParameter("http.socket.timeout", 10000);
               HttpResponse response = client.execute(get);
               int statusCode = response.getStatusLine().getStatusCode();
               String body = EntityUtils.toString(response.getEntity());
               client.getConnectionManager().shutdown();
               // Only HTTP 200 is parsed, taking responseData.translatedText, and any other status
               // gives an empty string.
               if (statusCode == 200) {
                    JSONObject object = new JSONObject(body);
                    FavoriteStore.translation = object.getJSONObject("responseData").getString("translatedText");
               } else {
                    FavoriteStore.translation = "";
               }
          } catch (Exception e) {
               FavoriteStore.translation = "";
               e.printStackTrace();
          }

          return FavoriteStore.translation;
     }
}
