// Local stand-in backend for the app, on one port (1337):
// - /parse: the served parse-server package on PostgreSQL, as the app's Parse backend;
// - /youtube/v3/videos, /vi/ID/0.jpg, /embed/ID: stand-ins for YouTube's data API, thumbnails and
//   player page, answered from the catalogue videos.json;
// - /method/links.getStats: stand-in for Facebook's link stats, answered from links.json.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');

const port = process.env.PORT || 1337;
const catalogue = require('./videos.json');
const linkStats = require('./links.json');

async function main() {
  const app = express();

  const parseServer = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@localhost:5432/parse',
    appId: 'YOUR_PARSE_APPLICATION_ID',
    clientKey: 'YOUR_PARSE_CLIENT_KEY',
    // For seeding test data from this machine only.
    masterKey: process.env.MASTER_KEY || 'local-master-key',
    serverURL: `http://localhost:${port}/parse`,
    allowClientClassCreation: true,
  });
  await parseServer.start();
  app.use('/parse', parseServer.app);

  // YouTube data API: the duration of each known id asked for.
  app.get('/youtube/v3/videos', (req, res) => {
    if (!req.query.key) {
      return res.status(400).json({ error: { code: 400, message: 'API key missing' } });
    }
    const ids = String(req.query.id || '').split(',');
    const items = ids.filter((id) => catalogue[id]).map((id) => ({
      id,
      contentDetails: { duration: catalogue[id].duration },
    }));
    res.json({ items });
  });

  // Thumbnails: a plain placeholder image for known ids.
  app.get('/vi/:id/0.jpg', (req, res) => {
    if (!catalogue[req.params.id]) {
      return res.sendStatus(404);
    }
    res.type('png').sendFile(path.join(__dirname, 'thumbnail.png'));
  });

  // Player page of a known id.
  app.get('/embed/:id', (req, res) => {
    const video = catalogue[req.params.id];
    if (!video) {
      return res.sendStatus(404);
    }
    res.type('html').send(`<!DOCTYPE html><title>${req.params.id}</title><p>Playing ${req.params.id} (${video.duration})</p>`);
  });

  // Facebook link stats: the counts of the URL asked for, 0 for an unknown URL.
  app.get('/method/links.getStats', (req, res) => {
    const url = String(req.query.urls || '');
    const stats = linkStats[url] || {};
    const counts = {};
    for (const key of ['share_count', 'like_count', 'comment_count', 'click_count', 'commentsbox_count']) {
      counts[key] = stats[key] || 0;
    }
    counts.total_count = counts.share_count + counts.like_count + counts.comment_count;
    res.json({ url, normalized_url: url, ...counts });
  });

  app.listen(port, () => console.log(`stand-in server on http://localhost:${port}`));
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
